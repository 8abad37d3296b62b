/*
 * Starts both flows. Each button stores its flow in BaseActivity.typeActivity, then asks the
 * system for any image through ACTION_GET_CONTENT. A successful result passes the picked URI to
 * CropActivity as a string extra named imageuri. The flow is stored before the pick because later
 * screens read it after this screen has handed control on.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralriria.selfie.camera.photo.editor_sticker.R;

/**
 * The launcher: Edit or Shape chooses the flow, then the system picker gives the photo that
 * CropActivity opens. A cancelled pick stays here.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code that onActivityResult compares against, so this pick's result is told apart
     * from any other result.
     */
    private static final int PICK_IMAGE = 1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.editBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pickImage(0);
            }
        });
        findViewById(R.id.shapeBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pickImage(1);
            }
        });
    }

    private void pickImage(int type) {
        BaseActivity.typeActivity = type;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must hold, so a cancelled pick (RESULT_CANCELED with null data) or a
        // result without a URI leaves this screen as it is and opens nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, CropActivity.class).putExtra("imageuri", data.getData().toString()));
        }
    }
}

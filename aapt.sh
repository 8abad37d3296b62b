#!/usr/bin/env bash
# Run by the build (pom.xml) in target/: unpacks the AARs that Maven copied, makes R with Debian's
# aapt and the resource apk that Robolectric loads, and tells Robolectric where they are.
# Arguments: the project folder, framework-res.apk, the app's package.
set -e
base=$1
mkdir -p classes test-classes/com/android/tools generated-sources/r
unpack() {
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    mkdir -p "$a.d"; unzip -qo "$a" -d "$a.d"
    for j in "$a.d"/classes.jar "$a.d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*'; fi
    done
  done
}
unpack aar classes
unpack aar-test test-classes
res=(); pkgs=()
for d in aar/*.d; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M "$base/src/main/AndroidManifest.xml" -I "$2" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" "$3" > test-classes/com/android/tools/test_config.properties

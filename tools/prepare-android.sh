#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by the pom in generate-sources:
# rewrites dagger-android-support to androidx, unpacks the AARs onto the classpath, runs aapt for
# the R classes of the app and its libraries and for the resources apk, and writes the file
# through which Robolectric finds the manifest and the apk.
# Usage: prepare-android.sh <target dir> <jetifier classpath> <framework-res.apk> <app package>
set -euo pipefail
target=$1 jetifier_cp=$2 framework=$3 pkg=$4
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars unpacked=$target/aar classes=$target/classes r=$target/generated-sources/r
mkdir -p "$unpacked" "$classes" "$r"

support=$aars/dagger-android-support.aar
java -cp "$jetifier_cp" "$root/tools/Jetify.java" "$support" "$support.jetified"
mv "$support.jetified" "$support"

res_args=()
packages=(com.ixtatia.ldsso com.ixtatia.tss.acc.styleguide)
for aar in "$aars"/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  packages+=("$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')")
done

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res_args[@]}" -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -A "$root/src/main/assets" -F "$target/resources.apk" -J "$r"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=$pkg
PROPS

#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that the build copied, puts their classes
# beside the app's (the test-scope ones beside the tests'), and links the app's and the libraries'
# resources with aapt into R.java and the resources APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
rm -rf "$t/aar" "$t/test-aar-classes"
mkdir -p "$t/aar" "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r"
res=()
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
for a in "$t"/test-aars/*.aar; do
  unzip -p "$a" classes.jar > "$t/aar/test.jar"
  unzip -qo "$t/aar/test.jar" -d "$t/test-aar-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:com.google.android.play.corecommon:com.karumi.dexter:com.google.android.gms.common

#!/usr/bin/env bash
# Build step (run by the pom): unpacks the AARs that target/aars holds into target/classes,
# runs aapt once for every R class and the resource table, and writes Robolectric's test config.
set -euo pipefail
T=${1:-target}; GEN=$T/generated-sources/r
mkdir -p $T/classes $T/aar $GEN $T/test-classes/com/android/tools
args=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); pkgs="${pkgs:-}:$pkg"; fi
done
aapt package -f -m --auto-add-overlay -J $GEN -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --custom-package com.melvavex.QingTianZhu \
  --extra-packages "com.mg.webview:com.netease.youliao.newsfeeds.ui${pkgs:-}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.melvavex.QingTianZhu
P

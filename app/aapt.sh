#!/usr/bin/env bash
# Makes R for the app, for com.zalrora.android.dev and for every library with one run of Debian's aapt,
# the resource package Robolectric loads (with the assets), and test_config.properties that points Robolectric at both.
set -euo pipefail
root=$(cd "$1" && pwd) aars=$2 target=$3
framework=/usr/share/android-framework-res/framework-res.apk
args=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
packages=com.zalrora.android.dev
for dir in "$aars"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -n "$pkg" ] && packages+=":$pkg"
done
mkdir -p "$target/generated-sources/r" "$target/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.zalrora.android
PROPS

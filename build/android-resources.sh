#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of each AAR on the class paths,
# unpacks the pull-to-refresh apklib, and runs Debian's aapt to generate R.java and the
# resource package that Robolectric reads (binary resource mode).
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # archive, folder
  if [ ! -d "$2" ] || [ "$1" -nt "$2" ]; then rm -rf "$2"; mkdir -p "$2"; unzip -q -o "$1" -d "$2"; fi
}

mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for aar in "$target"/deps/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  unpack "$aar" "$dir"
  # exit code 11: an umbrella AAR whose classes.jar holds nothing but META-INF
  [ ! -f "$dir/classes.jar" ] || unzip -qq -o "$dir/classes.jar" -d "$target/classes" || [ $? -eq 11 ]
done
rm -rf "$target/classes/META-INF"
for aar in "$target"/test-deps/*.aar; do
  dir="$target/aar-test/$(basename "$aar" .aar)"
  unpack "$aar" "$dir"
  unzip -qq -o "$dir/classes.jar" -d "$target/test-classes"
done
rm -rf "$target/test-classes/META-INF"
unpack "$target/deps/com.github.chrisbanes.pulltorefresh.library.apklib" "$target/apklib/library"

# Resource folders: the module's own first, then the SDK stand-in's, then the libraries'.
dirs=("$root/src/main/res" "$root/stubs/res" "$target/apklib/library/res")
packages="com.weltetia.common:com.handmark.pulltorefresh.library"
for dir in "$target"/aar/*; do
  [ -d "$dir/res" ] && dirs+=("$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
args=()
for dir in "${dirs[@]}"; do [ -d "$dir" ] && args+=(-S "$dir"); done

aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M "$root/src/main/AndroidManifest.xml" "${args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Where Robolectric finds the resources of a build that is not Gradle's.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jd.lib.jdcustomchannel
PROPS

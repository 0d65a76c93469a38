#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes) and links
# the app's resources with Debian's aapt: R.java into target/generated-sources/r, the resource
# package into target/lockscreen.ap_, which Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD/target
mkdir -p "$top/classes" "$top/generated-sources/r" "$top/test-classes/com/android/tools"
res=() packages=()
for aar in "$top"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$top/classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$top/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -F "$top/lockscreen.ap_"
cat > "$top/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$top/lockscreen.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
END

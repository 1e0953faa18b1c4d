#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (their classes.jar and libs/*.jar), compiles src/main/res with
# each AAR's res/ by Debian's aapt into R classes and target/resources.ap_, and writes Robolectric's
# test_config.properties. Run by exec-maven-plugin in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r
unpack() { # list-file dest
    tr ':' '\n' < "$1" | grep -v '^$' | while read -r aar; do
        name=$(basename "$aar" .aar)
        d=$T/aar/$name
        if [ ! -d "$d" ]; then
            mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
            # aapt 1 can't read some newer values files: rewrite them
            if [ -d "$d/res" ]; then
                find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
                    -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
                    -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' \
                    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
                # aapt 1 takes no forward @id reference in a layout
                find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
            fi
        fi
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$j" ] && (cd "$2" && unzip -q -o "$OLDPWD/$j" -x 'META-INF/*' 2>/dev/null || true)
        done
        echo "$d"
    done
}
MAIN=$(unpack $T/aars-main.txt $T/classes)
TEST=$(unpack $T/aars-test.txt $T/test-classes)
RES=(-S src/main/res)
PKGS=com.calvoria.zbase:com.calvoria.find:com.calvoria.home:com.calvoria.mine:com.calvoria.run:com.calvoria.setting:com.tencent.qcloud.tuikit.tuichat
for d in $MAIN $TEST; do
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -d "$d/res" ] && PKGS="$PKGS:$p"
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
    -I $FW --extra-packages "$PKGS" -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.calvoria.will
P

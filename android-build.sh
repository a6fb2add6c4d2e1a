#!/usr/bin/env bash
# mvn generate-sources: AAR classes -> target/classes, aapt -> R.java + resources.ap_,
# Robolectric test_config.properties, JNI test lib. Args: <basedir> <target> <java.home>
set -euo pipefail
BASE=$1 OUT=$2 JDK=$3 APP_PKG=com.valraria.android.tv FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$OUT/classes" "$OUT/native" "$OUT/aar-ids/res/values" "$OUT/test-classes/com/android/tools"
res=(-S "$BASE/src/main/res"); pkgs=()
for aar in "$OUT"/aars/*.aar; do
  d=$OUT/aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" classes.jar 'libs/*.jar' AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$OUT/classes"; fi; done
  if [ -d "$d/res" ]; then  # aapt-10 fixes: <id>, format= on android: attrs, android:lStar (API 31)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -n1 || true)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
done
for aar in "$OUT"/test-aars/*.aar; do  # test-scope AARs (androidx.test:monitor...): classes only
  if [ -f "$aar" ]; then unzip -p "$aar" classes.jar > "$OUT/t.jar" && unzip -qo "$OUT/t.jar" -d "$OUT/test-classes"; fi
done
# aapt 10 rejects "@id/x" before "@+id/x" in a layout (Material does it): pre-declare all ids
{ echo '<resources>'; cat "$OUT"/aar/*/res/layout*/*.xml 2>/dev/null | grep -oE '@\+id/[A-Za-z0-9_.]+' | sort -u |
    sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#' || true; echo '</resources>'; } > "$OUT/aar-ids/res/values/ids.xml"
mapfile -t pkgs < <(printf '%s\n' "${pkgs[@]}" | sort -u)
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  "${res[@]}" -S "$OUT/aar-ids/res" --extra-packages "$(IFS=:; echo "${pkgs[*]}"):com.gb.app.mf" \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_"
# each library R.java is a full 2.4 MB copy of the app R (~40 s of javac): replace it by
# subclasses of the app R (static field lookup goes through the superclass)
appR=$OUT/generated-sources/r/${APP_PKG//.//}/R.java
types=$(sed -n 's/^    public static final class \([a-z_]*\) {/\1/p' "$appR")
sed -i 's/^    public static final class \([a-z_]*\) {/    public static class \1 {/' "$appR"
for p in "${pkgs[@]}" com.gb.app.mf; do
  { echo "package $p; public final class R {"
    for t in $types; do echo "public static final class $t extends $APP_PKG.R.$t {}"; done; echo "}"
  } > "$OUT/generated-sources/r/${p//.//}/R.java"; done
assets=$BASE/src/main/assets; [ -d "$assets" ] || { assets=$OUT/assets; mkdir -p "$assets"; }
printf '%s\n' "android_merged_manifest=$BASE/src/main/AndroidManifest.xml" "android_merged_assets=$assets" \
  "android_resource_apk=$OUT/resources.ap_" "android_custom_package=$APP_PKG" \
  > "$OUT/test-classes/com/android/tools/test_config.properties"
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" "$BASE/stubs/app_core.c" -o "$OUT/native/libapp_core.so"

#!/usr/bin/env bash
# Prepares the app's build (run by Maven at generate-sources, with the target directory):
# 1. build-src: ../src/main/java and ../stubs/java (the stand-ins for SDKs no registry serves), less the R$*.java id tables and the files in excluded-sources.txt;
# 2. stable-ids.txt from the R$*.java tables, so each name keeps the value the code writes as a number;
# 3. aapt2 compiles ../src/main/res and links it over the AARs' res (from ../libs) into resources.apk
#    and R.java for the app and for each AAR package;
# 4. Robolectric's test_config.properties;
# 5. the stand-in for the native library zznativelib (stubs/native), for the tests' java.library.path.
set -euo pipefail
target="$1"
here="$(cd "$(dirname "$0")" && pwd)"
root="$(cd "$here/.." && pwd)"
main="$root/src/main"
libs="$root/libs/target/res"

rm -rf "$target/build-src" && mkdir -p "$target/build-src"
cp -a "$main/java/." "$target/build-src/"
[ -d "$root/stubs/java" ] && cp -a "$root/stubs/java/." "$target/build-src/"
find "$target/build-src" -name 'R$*.java' -delete
{ grep -v '^\s*\(#\|$\)' "$here/excluded-sources.txt" || true; } | while read -r path; do
  rm -rf "$target/build-src/$path"
done

: > "$target/stable-ids.txt"
for table in "$main"/java/com/garreza/zznovel/R\$*.java; do
  type=$(basename "$table" .java); type=${type#R\$}
  [ "$type" = styleable ] && continue
  perl -ne "printf \"com.garreza.zznovel:$type/%s = 0x%08x\n\", \$1, \$2 if /public static final int (\w+) = (\d+);/" "$table" >> "$target/stable-ids.txt"
done

mkdir -p "$target/res" "$target/generated-sources/r"
aapt2 compile --dir "$main/res" -o "$target/res/app.zip"
# The AARs' res and then the app's are overlays, each over the ones before; AndroidX core is the base.
overlays=()
for zip in "$libs"/*.zip; do overlays+=(-R "$zip"); done
aapt2 link -I "$target/link/android-all.jar" --manifest "$main/AndroidManifest.xml" "$libs"/core-1.*.zip \
  --auto-add-overlay "${overlays[@]}" -R "$target/res/app.zip" \
  --java "$target/generated-sources/r" --extra-packages "$(sort -u "$libs/packages.txt" | grep -vx com.garreza.zznovel | paste -sd:)" \
  --stable-ids "$target/stable-ids.txt" --min-sdk-version 21 --target-sdk-version 34 \
  -o "$target/resources.apk"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_merged_assets=$main/assets
android_custom_package=com.garreza.zznovel
PROPS

bash "$root/stubs/native/build.sh" "$target/native"

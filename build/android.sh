#!/usr/bin/env bash
# Android side of the build, run by the pom at generate-sources:
#  - unpacks the AARs that copy-dependencies put in target/aars and puts their classes into target/classes;
#  - links src/main/res with every AAR's res through Debian's aapt 1 against framework-res.apk (API 29),
#    giving R.java for the app and each library package, and the resource APK;
#  - builds the asset folder target/generated-assets (src/main/assets + databases/Froosha.db from src/main/db/Froosha.sql);
#  - writes com/android/tools/test_config.properties, which Robolectric reads, into target/test-classes.
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars; un=$target/aar-unpacked; classes=$target/classes; testclasses=$target/test-classes
mkdir -p "$un" "$classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
stamp=$un/.done
# unzip a jar's classes into a folder, with its Kotlin module metadata (META-INF/*.kotlin_module: top-level
# functions such as lifecycleScope) but not its manifest or signatures (exit 11: an exclusion matched nothing)
classes_into() { unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' >/dev/null || [ $? -eq 11 ]; }
if [ ! -f "$stamp" ] || [ -n "$(find "$aars" -newer "$stamp" -name '*.aar' 2>/dev/null)" ]; then
  rm -rf "$un"; mkdir -p "$un"
  for aar in "$aars"/*.aar; do
    d=$un/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && classes_into "$d/classes.jar" "$classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && classes_into "$j" "$classes"; done
    if [ -d "$d/res" ]; then
      # what aapt 1 rejects in these AARs' resources
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' {} +
      find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
      # API-31 values (core-splashscreen's android:windowSplashScreen*) that API-29 framework-res lacks
      rm -rf "$d"/res/values-v31
    fi
  done
  # test-only AARs (Robolectric's androidx.test): their classes go onto the test class path
  for aar in "$target"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    d=$target/test-aar-unpacked/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && classes_into "$d/classes.jar" "$testclasses"
  done
  touch "$stamp"
fi
# the app, and the library modules whose code uses an R of their own package
args=(); pkgs=com.prirevo.froosha:com.prirevo.x_payment3:com.prirevo.x_inappmessaing:com.prirevo.x_bottomsheet:com.prirevo.x_pin:com.prirevo.x_notification:com.prirevo.x_other_apps
for d in "$un"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs=$pkgs:$p
  fi
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
# assets: src/main/assets plus databases/Froosha.db built from the schema src/main/db/Froosha.sql
# (Python's own sqlite3 module; python3 is already needed by .ci/run)
assets=$target/generated-assets
rm -rf "$assets"; mkdir -p "$assets/databases"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"
python3 - "$base/src/main/db/Froosha.sql" "$assets/databases/Froosha.db" <<'PY'
import sqlite3, sys
db = sqlite3.connect(sys.argv[2])
with open(sys.argv[1], encoding="utf-8") as f:
    db.executescript(f.read())
db.commit(); db.close()
PY
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -A "$assets" -I "$fw" -J "$target/generated-sources/r" \
  --extra-packages "$pkgs" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.prirevo.froosha
CFG

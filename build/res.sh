#!/bin/bash
# Links src/main/res and the AARs' resources (compiled by build/prep.sh) with aapt2 against the
# framework-res.apk of Debian's android-framework-res. Writes target/res/app.apk, R.java for every
# package that the compiled sources use (target/generated-sources/r; the committed R.java files keep
# their ids through --stable-ids and, with their packages' Manifest.java, stand instead of generated
# ones) and the file that tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
fw=/usr/share/android-framework-res/framework-res.apk
out=target/res; gen=target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out/flat" "$gen"
python3 build/rpackages.py target/src "$out/stable-ids.txt" "$out/packages.txt" "$out/committed.txt"
inputs=()
for z in target/aar-res/*.zip; do inputs+=(-R "$z"); done
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o "$out/app.zip"
  inputs+=(-R "$out/app.zip")
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
pkgs=$(cat target/aar-res/packages.txt "$out/packages.txt" | sort -u | grep -vx com.mivarex.flutter_toolbox | paste -sd: -)
aapt2 link -o "$out/app.apk" -I "$fw" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids "$out/stable-ids.txt" --java "$gen" --extra-packages "$pkgs" --no-version-vectors \
  "${assets[@]}" "${inputs[@]}"
while read -r p; do rm -f "$gen/${p//.//}/R.java" "$gen/${p//.//}/Manifest.java"; done < "$out/committed.txt"
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$out/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.mivarex.flutter_toolbox
P

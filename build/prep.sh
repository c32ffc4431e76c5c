#!/bin/bash
# Runs after maven-dependency-plugin copied every AAR into target/aar-files: unpacks each into
# target/aar/<artifact>, joins their
# classes (and libs/*.jar) into target/aar-classes.jar, compiles each one's res with aapt2 into
# target/aar-res/<artifact>.zip and lists their packages in target/aar-res/packages.txt.
set -euo pipefail
cd "$(dirname "$0")/../target"
rm -rf aar aar-classes aar-res aar-classes.jar
mkdir -p aar aar-classes aar-res
for f in aar-files/*.aar; do
  name=$(basename "$f" .aar)
  unzip -qo "$f" -d "aar/$name"
done
for d in aar/*/; do
  name=$(basename "$d")
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d aar-classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "aar-res/$name.zip"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && echo "$pkg" >> aar-res/packages.txt
done
(cd aar-classes && jar cf ../aar-classes.jar .)
echo "prep: $(ls aar | wc -l) AARs"

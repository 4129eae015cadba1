#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files and puts its classes in target/classes;
# makes com.brilaria.zhiying.yumi.R, the R of each library package that has resources, and
# target/resources.ap_ (the resource APK that Robolectric loads) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/aars target/classes target/generated-sources/r
libs=() packages=()
for file in target/aar-files/*.aar; do
  aar=target/aars/$(basename "$file" .aar)
  if [ ! -d "$aar" ]; then
    unzip -q -o "$file" -d "$aar"
    # Debian's aapt (the first one) reads neither <id> tags nor a format given to a framework attr
    find "$aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
    done
  fi
  [ -d "$aar/res" ] || continue
  libs+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
# ids that the libraries' layouts name before they define them
mkdir -p target/library-ids/values
{ echo '<resources>'
  grep -rhoE '"@id/[A-Za-z0-9_]+"' target/aars/*/res/layout* | sort -u | sed -E 's#"@id/(.*)"#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > target/library-ids/values/ids.xml
libs+=(-S target/library-ids)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J target/generated-sources/r -F target/resources.ap_

#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, res kept for aapt), pins the first
# commit's resource ids, and runs Debian's aapt to make R and the resource apk Robolectric loads.
# Run by maven-antrun-plugin in generate-sources: android.sh <basedir> <target dir>
set -euo pipefail
base=$1; target=$2
aars=$target/aars; unpacked=$target/aar-x; res=$target/aar-res
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$unpacked" "$res" "$target/generated-sources/r" "$target/res-pins/values"

packages=""
for aar in "$aars"/*.aar; do
  case $(basename "$aar") in androidx.test.*) cls=$target/aar-test-classes;; *) cls=$target/aar-classes;; esac
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (mkdir -p "$cls" && cd "$cls" && jar xf "$jar")
    done
    find "$cls/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      rm -rf "$res/$name"; cp -r "$dir/res" "$res/$name"
      # Old aapt (API 29 framework) can't read newer syntax: rewrite the unpacked copy.
      rm -rf "$res/$name"/*-v3[0-9]* "$res/$name"/*-v3[0-9]-* 2>/dev/null || true
      find "$res/$name" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>##g' \
        -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+)%</dimen>#<item name="\1" type="dimen" format="fraction">\2%</item>#g' {} +
      find "$res/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$res/$name" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

# public.xml: the ids and strings of the first commit's R$id / R$string keep their values.
# A string is pinned only where some res folder defines it.
src=$base/src/main/java
defined=$(cat "$base/src/main/res"/values*/*.xml "$res"/*/values/*.xml 2>/dev/null | grep -o '<string name="[^"]*"' | sed 's/.*name="//;s/"//' | sort -u)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for f in "$src/fm/qingting/live/R\$id.java" "$src/fm/qingting/lib/zhibo/R\$id.java"; do
    grep -oE 'int [A-Za-z0-9_]+ = (0x[0-9a-f]+|[0-9]+)' "$f" | awk '{print $2, $4}'
  done | sort -u -k1,1 | while read -r n v; do printf '<public type="id" name="%s" id="0x%08x"/>\n' "$n" "$v"; done
  for f in "$src/fm/qingting/live/R\$string.java" "$src/androidx/appcompat/R\$string.java"; do
    grep -oE 'int [A-Za-z0-9_]+ = (0x[0-9a-f]+|[0-9]+)' "$f" | awk '{print $2, $4}'
  done | sort -u -k1,1 | join - <(echo "$defined") | while read -r n v; do printf '<public type="string" name="%s" id="0x%08x"/>\n' "$n" "$v"; done
  echo '</resources>'
} > "$target/res-pins/values/public.xml"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -h '<public type="id"' "$target/res-pins/values/public.xml" | sed -E 's#.*name="([^"]+)".*#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$target/res-pins/values/ids.xml"

extra=$(cat "$base/build-support/r-packages.txt" | grep -v '^#' | tr '\n' ':')$packages
libres=""
[ -d "$base/stubs/databinding/res" ] && libres="-S $base/stubs/databinding/res"
for d in "$res"/*; do libres="$libres -S $d"; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" -S "$target/res-pins" $libres \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) -J "$target/generated-sources/r" --extra-packages "${extra%:}" -F "$target/resources.ap_"
# core's ColorStateListInflaterCompat reads ColorStateListItem_android_lStar, dropped above for API 29.
for r in $(grep -rl 'ColorStateListItem_lStar' "$target/generated-sources/r"); do
  grep -q 'ColorStateListItem_android_lStar' "$r" || sed -i -E 's#(public static( final)? int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1\n        public static final int ColorStateListItem_android_lStar=\3;#' "$r"
done
# Each build starts from the libraries' classes alone, so no class of a file now left out lingers.
rm -rf "$target/classes" "$target/test-classes"
cp -a "$target/aar-classes" "$target/classes"
cp -a "$target/aar-test-classes" "$target/test-classes"
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=fm.qingting.live\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"

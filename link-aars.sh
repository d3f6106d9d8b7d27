#!/usr/bin/env bash
# Maven puts no AAR on a class path. This unpacks the AARs that Maven copied, puts each one's
# classes into the output folder given with it, and links the app's res/ with every AAR's res/
# through Debian's aapt: R for the app and for each library package, and the resource apk that
# Robolectric reads.
# Usage: link-aars.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$(realpath "$1") framework=$2
cd "$(dirname "$0")"
unpack() { # <folder of .aar files> <folder for their contents> <classes output folder>
  mkdir -p "$3"
  for file in "$1"/*.aar; do
    dir=$2/$(basename "$file" .aar)
    [ -d "$dir" ] || (mkdir -p "$dir" && cd "$dir" && jar xf "$file")
    # Debian's aapt reads an id only in its <item type="id"> form.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/values*' \
      -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$3" && jar xf "$jar")
    done
  done
  rm -rf "$3/META-INF"
}
unpack "$target/aar-files" "$target/aars" "$target/classes"
[ -d "$target/test-aar-files" ] && unpack "$target/test-aar-files" "$target/test-aars" "$target/test-classes"
# A stand-in in stubs/android/org takes the name of a library class (its file says which): the
# library's class files go, so the stand-in compiled from stubs/android is the one on the class path.
while IFS= read -r stub; do
  rm -f "$target/classes/${stub%.java}.class" "$target/classes/${stub%.java}"\$*.class
done < <(cd stubs/android && find org -name '*.java' 2>/dev/null)

res=(-S src/main/res) packages=()
for aar in "$target"/aars/*/; do
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  # The old support library is there for ARouter's classes alone: its res/ would redefine
  # androidx's attributes, so it is not linked.
  case $package in android.support.*|android.arch.*) continue ;; esac
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  packages+=("$package")
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

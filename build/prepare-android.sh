#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar onto the class path and generates R with Debian's aapt.
# Called by pom.xml (generate-sources) with the build directory as its argument.
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
x=$target/aar/x
mkdir -p "$x" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
exec 9>"$target/aar/.lock" && flock 9  # one build at a time in this target/

unpack() {  # $1 = aar, $2 = class folder
  local name dir
  name=$(basename "$1" .aar)
  dir=$x/$name
  [ "$dir/.done" -nt "$1" ] && [ -f "$2/.aars" ] && return 0  # unpacked already
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do  # exit 11: nothing but META-INF in it
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || [ $? = 11 ]; }
  done
  touch "$dir/.done"
}

res=() packages=()
for aar in $(ls "$target"/aar/main/*.aar | sort); do
  unpack "$aar" "$target/classes"
  dir=$x/$(basename "$aar" .aar)
  case "$(basename "$aar")" in com.android.support.*) continue;; esac  # classes only: their res clash with AndroidX
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # androidx.cardview keeps the first commit's hand-kept R
  if [ -s "$dir/R.txt" ] && [ "$pkg" != androidx.cardview ]; then packages+=("$pkg"); fi
done
for aar in "$target"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done
touch "$target/classes/.aars" "$target/test-classes/.aars"
# support-library R classes for material-dialogs come from the same table
packages+=(android.support.v7.appcompat android.support.v7.recyclerview)

extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/aar/r"
# non-constant ids: classes compiled against an older R keep working after resources change
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res -A src/main/assets "${res[@]}" \
  -J "$target/aar/r" -F "$target/aar/resources.ap_" \
  --extra-packages "$extra"
# replace only what changed: other builds in this target/ may be compiling the old files now
(cd "$target/aar/r" && find . -name '*.java') | while read -r f; do
  to=$target/generated-sources/r/$f
  cmp -s "$target/aar/r/$f" "$to" || { mkdir -p "$(dirname "$to")" && cp "$target/aar/r/$f" "$to.new" && mv "$to.new" "$to"; }
done
cmp -s "$target/aar/resources.ap_" "$target/resources.ap_" ||
  { cp "$target/aar/resources.ap_" "$target/resources.ap_.new" && mv "$target/resources.ap_.new" "$target/resources.ap_"; }

#!/usr/bin/env bash
# Called by exec-maven-plugin: select-sources.sh <list> <src-root> <out-dir>
# Copies the source files named in <list> (one path under <src-root> a line; '#' starts a comment)
# into <out-dir>, the app's source directory: the build compiles exactly the listed files.
# <list> = ALL takes every source file (to see the compiler's errors for the whole tree).
set -euo pipefail
list=$1; src=$2; out=$3
rm -rf "$out"; mkdir -p "$out"
if [ "$(basename "$list")" = ALL ]; then
  list=$(dirname "$out")/all-sources.txt
  (cd "$src" && find . -name '*.kt' -o -name '*.java' | sed 's#^\./##' | sort) > "$list"
fi
n=0
while read -r line; do
  f=${line%%#*}; f=${f//[[:space:]]/}
  [ -n "$f" ] || continue
  [ -f "$src/$f" ] || { echo "select-sources.sh: $f is listed but missing"; exit 1; }
  mkdir -p "$out/$(dirname "$f")"; cp "$src/$f" "$out/$f"; n=$((n+1))
done < "$list"
echo "select-sources.sh: $n source files"

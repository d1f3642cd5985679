#!/usr/bin/env bash
# Copies src/main/java into the build's source folder, less the files on left-out.txt
# (one path under src/main/java a line, then "#" and the reason; see the README).
set -euo pipefail
root=$1 out=$2
rm -rf "$out"
mkdir -p "$out"
cp -r "$root/src/main/java/." "$out/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$root/left-out.txt" | while read -r path; do
  if [ -n "$path" ]; then rm -f "$out/$path"; fi
done
exit 0

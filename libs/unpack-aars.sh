#!/usr/bin/env bash
# Unzips each AAR that maven-dependency-plugin copied into target/aars:
# its classes.jar (and libs/*.jar) into target/classes, its res/ and AndroidManifest.xml into target/aar/<name>/.
set -euo pipefail
target=$1
rm -rf "$target/aar"
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/classes/module-info.class"

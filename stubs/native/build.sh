#!/usr/bin/env bash
# Builds the stand-in for the app's native library: DIR/libzznativelib.so (zznativelib.c).
# Usage: bash stubs/native/build.sh DIR    then run the JVM with -Djava.library.path=DIR
set -euo pipefail
out="${1:?usage: build.sh TARGET_DIR}"
here="$(cd "$(dirname "$0")" && pwd)"
java_home="$(dirname "$(dirname "$(readlink -f "$(which javac)")")")"
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$out/libzznativelib.so" "$here/zznativelib.c"

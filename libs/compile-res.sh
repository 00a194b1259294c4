#!/usr/bin/env bash
# Merges each unpacked AAR's classes (and its libs/*.jar) into this module's classes, and compiles
# each AAR's res/ with aapt2 for the app's resource link. Writes res/packages.txt: the AARs' packages.
set -euo pipefail
target="$1"
mkdir -p "$target/classes" "$target/res"
: > "$target/res/packages.txt"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$target/aar/$name" && mkdir -p "$target/aar/$name" && unzip -qo "$aar" -d "$target/aar/$name"
done
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
    # Kotlin needs the module files to see the libraries' top-level and extension functions.
    unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && echo "$pkg" >> "$target/res/packages.txt"
  # support-compat 28 is here only for the android.support.v4 classes SmartRefreshLayout was built
  # against; its res duplicates androidx core's and is left out of the link. androidx.media's res
  # (MediaStyle notification layouts, which the app doesn't use) crashes Debian's aapt2 against the
  # API 34 table, and is left out too.
  case "$name" in support-compat*|media-*) continue ;; esac
  # Debian's aapt2 predates <macro>: each @macro/x reference is replaced by the macro's value.
  if grep -rqs '<macro ' "$dir"res/values*; then
    find "$dir"res -name '*.xml' -print0 | xargs -0 perl -0pi -e '
      BEGIN { for my $f (glob("'"$dir"'res/values*/*.xml")) { local $/; open my $h, "<", $f; my $x = <$h>;
        while ($x =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g) { $m{$1} = $2 } } }
      s/^\s*<macro name="[^"]+">[^<]*<\/macro>\n//mg;
      for my $pass (1..3) { s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge }'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$target/res/$name.zip"
  fi
done

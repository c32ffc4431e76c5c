#!/bin/bash
# Copies the files of src/main/java that the parts in build/parts/*.txt name, plus stubs/java, into
# target/src, which is what kotlinc and javac compile. Each part file holds bash globs relative to
# src/main/java, one a line; '#' starts a comment and a leading '!' excludes what the glob matches from that part's files.
# Usage: sources.sh [part,part,...]   (no argument: every part)
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/src
parts=()
if [ -n "${1:-}" ]; then IFS=, read -ra parts <<< "$1"; else
  for f in build/parts/*.txt; do parts+=("$(basename "$f" .txt)"); done
fi
shopt -s globstar nullglob
declare -A keep=()
for part in "${parts[@]}"; do
  declare -A mine=()
  while IFS= read -r line || [ -n "$line" ]; do
    line="${line%%#*}"; line="${line//[[:space:]]/}"
    [ -z "$line" ] && continue
    neg=0; if [ "${line:0:1}" = '!' ]; then neg=1; line="${line:1}"; fi
    pushd src/main/java >/dev/null
    for f in $line; do
      if [ -d "$f" ]; then matches=("$f"/**/*.kt "$f"/**/*.java); else matches=("$f"); fi
      for m in "${matches[@]}"; do
        [ -f "$m" ] || continue
        if [ $neg = 1 ]; then unset 'mine[$m]'; else mine[$m]=1; fi
      done
    done
    popd >/dev/null
  done < "build/parts/$part.txt"
  for m in "${!mine[@]}"; do keep[$m]=1; done
  unset mine
done
rm -rf "$out"; mkdir -p "$out"
if [ ${#keep[@]} -gt 0 ]; then
  printf '%s\n' "${!keep[@]}" | tar -C src/main/java -cf - -T - | tar -C "$out" -xf -
fi
(cd stubs/java && tar -cf - .) | tar -C "$out" -xf -
echo "sources: ${#keep[@]} project files from parts: ${parts[*]}"

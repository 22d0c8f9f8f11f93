#!/usr/bin/env bash
# usage: build-support/dev/javac-pass.sh NAME
# Copies the checkout to ../try-NAME (via try-build.sh), includes EVERY .java file, keeps out .kt files that
# fail Kotlin (looping until Kotlin compiles), then writes all javac errors to ../try-NAME.javac.txt
# (lines "path:[line,col] message"; the "symbol:" detail lines are in ../try-NAME.javac.log).
set -u
name=$1; dir=$(realpath -m "$(dirname "$0")/../../../try-$name")
$(dirname "$0")/try-build.sh "$name" > /dev/null 2>&1
python3 - "$dir/pom.xml" <<'PY'
import re,sys
p=sys.argv[1]; s=open(p).read()
s=re.sub(r'\s*<exclude name="[^"]*\.java"/>', lambda m: m.group(0) if 'R$' in m.group(0) else '', s)
open(p,'w').write(s)
PY
cd "$dir"
for i in $(seq 1 12); do
  mvn -B -o compile > "$dir.javac.log" 2>&1
  bad=$(grep -E "^\[ERROR\] file:.*src-build/.*\.kt" "$dir.javac.log" | sed -E 's#.*src-build/##; s#:[0-9]+:[0-9]+ .*##' | sort -u)
  [ -z "$bad" ] && break
  for f in $bad; do sed -i "s#<!-- END exclusions -->#<exclude name=\"$f\"/>\n                    <!-- END exclusions -->#" pom.xml; done
done
grep -E "^\[ERROR\] $dir/target/src-build/.*\.java" "$dir.javac.log" | sed -E "s#^\[ERROR\] $dir/target/src-build/##" | sort -u > "$dir.javac.txt"
echo "javac errors: $(wc -l < $dir.javac.txt) lines in $dir.javac.txt"

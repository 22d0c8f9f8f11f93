#!/usr/bin/env bash
# usage: build-support/dev/try-build.sh NAME [file ...]
# Copies the checkout (no target/, no .git) into ../try-NAME, takes the given files
# (paths under src/main/java, e.g. app/base/BaseFragment.kt, a folder prefix ending in /, or ALL) out
# of the pom's exclusion list there, runs `mvn -o compile`, and prints the errors (file:line msg).
# Your edits belong in the checkout; ../try-NAME is overwritten on every run (its pom too;
# put extra dependencies you are testing into ../try-NAME.deps.xml: <dependency> elements, they are added to the copy).
set -u
root=$(cd "$(dirname "$0")/../.." && pwd)
name=$1; shift
dir=$root/../try-$name
mkdir -p "$dir"
find "$dir" -mindepth 1 -maxdepth 1 ! -name target -exec rm -rf {} +
(cd $root && tar cf - --exclude=./target --exclude=./.git .) | (cd "$dir" && tar xf -)
python3 - "$dir/pom.xml" "$root/../try-$name.deps.xml" "$@" <<'PY'
import sys, re, os
pom, deps, files = sys.argv[1], sys.argv[2], sys.argv[3:]
s = open(pom).read()
for f in files:
    f = f.replace("$", "$$")
    if f == "ALL":
        s = re.sub(r"\s*<exclude name=\"(?!\*\*/R)[^\"]*\"/>", "", s)
    elif f.endswith("/"):
        s = re.sub(r'\s*<exclude name="%s[^"]*"/>' % re.escape(f), "", s)
    else:
        s = s.replace('<exclude name="%s"/>' % f, "")
if os.path.exists(deps):
    i = s.rindex("  </dependencies>")
    s = s[:i] + open(deps).read() + "\n" + s[i:]
open(pom, "w").write(s)
PY
cd "$dir" && mvn -B -o compile 2>&1 | grep -E "^\[ERROR\] (file:|/)" | sed -E 's#^\[ERROR\] (file://)?##; s#'"$dir"'/target/src-build/#src/main/java/#; s#'"$dir"'/##' | sort -u
echo "exit: ${PIPESTATUS[0]}"

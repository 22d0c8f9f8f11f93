#!/usr/bin/env python3
"""Finds which first-commit sources compile now: builds with every file in, drops each file that
an error names, and repeats until the build compiles; then writes pom.xml's exclusion list,
grouped by part (shared/parts.tsv). A developer's tool: python3 build-support/prune.py"""
import os, re, subprocess, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
pom = os.path.join(root, "pom.xml")
src = os.path.join(root, "src/main/java")
parts = {}
for line in open(os.path.join(root, "../shared/parts.tsv")):
    if line.startswith("src/main/java/"):
        f, p = line.rstrip("\n").split("\t")[:2]
        parts[f[len("src/main/java/"):]] = p
files = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs)
excluded = {f for f in files if re.search(r"(^|/)R\$\w+\.java$", f) or re.search(r"\.\d+\.(java|kt)$", f)}
repeats = {l.strip() for l in open(os.path.join(root, "build-support/repeats.txt")) if l.strip() and not l.startswith("#")}
excluded |= repeats | set(sys.argv[1:])

def write(ex):
    s = open(pom).read()
    by = {}
    for f in sorted(ex):
        if re.search(r"(^|/)R\$\w+\.java$", f):
            continue
        by.setdefault("repeats" if f in repeats else parts.get(f, "other"), []).append(f)
    body = "".join("                    <!-- %s -->\n%s" % (p, "".join(
        '                    <exclude name="%s"/>\n' % f.replace("$", "$$") for f in fs)) for p, fs in sorted(by.items()))
    s = re.sub(r"(<!-- BEGIN exclusions -->\n).*?(\s*<!-- END exclusions -->)", lambda m: m.group(1) + body.rstrip("\n") + m.group(2), s, flags=re.S)
    open(pom, "w").write(s)

for round_ in range(60):
    write(excluded)
    out = subprocess.run(["mvn", "-B", "-o", "compile"], cwd=root, capture_output=True, text=True).stdout
    bad = set(re.findall(r"src-build/([^\s:\]]+\.(?:kt|java))", "\n".join(l for l in out.splitlines() if "ERROR" in l)))
    bad -= excluded
    print("round", round_, "errors in", len(bad), "files; excluded", len(excluded), flush=True)
    if not bad:
        if "BUILD SUCCESS" in out:
            break
        print(out[-3000:]); break
    excluded |= bad
print("compiling:", len(files) - len(excluded), "of", len(files))

#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml from R.java, so that aapt keeps the first commit's numeric ids.

R.java (outside the source roots; aapt makes the R class) holds the ids the app was built with. aapt v1
refuses a public symbol that no resource defines (an id made by "@+id" in a layout counts as undefined
there), so only names that src/main/res or an AAR's res/
(the dirs given as arguments) define are written. Usage: public-xml.py R.java OUT res-dir...
"""
import glob, os, re, sys

r_java, out, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
FILE_TYPES = {"anim", "animator", "drawable", "layout", "menu", "mipmap", "raw", "xml", "font", "color"}

defined = {}
def add(kind, name):
    defined.setdefault(kind, set()).add(name.replace(".", "_").replace(":", "_"))

for res in res_dirs:
    for path in glob.glob(os.path.join(res, "*", "*")):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        name = os.path.basename(path).split(".")[0]
        if folder in FILE_TYPES:
            add(folder, name)
        if not path.endswith(".xml"):
            continue
        text = open(path, encoding="utf-8", errors="replace").read()
        if folder != "values":
            continue
        for m in re.finditer(r'<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals)\s[^>]*?name="([\w.:]+)"', text):
            kind = {"string-array": "array", "integer-array": "array"}.get(m.group(1), m.group(1))
            add(kind, m.group(2))
        for m in re.finditer(r'<item\s[^>]*?type="(\w+)"[^>]*?name="([\w.]+)"|<item\s[^>]*?name="([\w.]+)"[^>]*?type="(\w+)"', text):
            add(m.group(1) or m.group(4), m.group(2) or m.group(3))

# aapt v1 puts attr at type 1 (it aborts with "First type is not attr!" otherwise), where R.java, made by
# aapt2, has anim (1), animator (2) and attr (3): those three types take ids that aapt v1 gives.
SKIP = {"anim", "animator", "attr"}

# res names as written, for the R names with '_' where the resource has '.'
real = {}
for res in res_dirs:
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<style\s[^>]*?name="([\w.]+)"', open(path, encoding="utf-8", errors="replace").read()):
            real[m.group(1).replace(".", "_")] = m.group(1)

rows, kind = [], None
for line in open(r_java, encoding="utf-8"):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
    if m and kind != "styleable" and kind not in SKIP and m.group(1) in defined.get(kind, ()):
        value = int(m.group(2), 0)
        name = real.get(m.group(1), m.group(1)) if kind == "style" else m.group(1)
        rows.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, value))

text = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- written by tools/public-xml.py from R.java -->\n<resources>\n" + "\n".join(rows) + "\n</resources>\n"
if not os.path.exists(out) or open(out, encoding="utf-8").read() != text:
    open(out, "w", encoding="utf-8").write(text)

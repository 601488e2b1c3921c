#!/usr/bin/env python3
"""Android resources for the Maven build, with Debian's aapt (v1).

Unpacks the AARs that maven-dependency-plugin copied (their classes into target/classes or
target/test-classes), rewrites the libraries' aapt2-only resource syntax for aapt v1, pins every
resource of the committed R.java to its number, runs aapt into target/resources.ap_, moves the
anim type to the id R.java gives it (aapt v1 wants attr first), writes the library R classes from
the table, checks the committed R.java against the table (the build fails on a difference) and
writes Robolectric's test_config.properties.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
PKG = "ir.soldator.rishehkeshaverzan"
R_JAVA = os.path.join(ROOT, "src/main/java", PKG.replace(".", "/"), "R.java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# aapt2's type ids, which the committed R.java has; 0x0e is free and holds anim while aapt runs.
TYPE_IDS = {"anim": 1, "animator": 2, "array": 3, "attr": 4, "bool": 5, "color": 6, "dimen": 7,
            "drawable": 8, "font": 9, "id": 10, "integer": 11, "interpolator": 12, "layout": 13,
            "menu": 15, "mipmap": 16, "navigation": 17, "plurals": 18, "raw": 19, "string": 20,
            "style": 21, "transition": 22, "xml": 23}
SPARE = 0x0e
LSTAR = 0x01010647  # android.R.attr.lStar (API 31), unknown to aapt v1's framework-res (API 29)


def fresh(path):
    shutil.rmtree(path, ignore_errors=True)
    os.makedirs(path)
    return path


def unpack_aars():
    """Each AAR into target/aar/NAME; its jars' classes onto the main or test class path."""
    libs = []
    fresh(os.path.join(T, "aar"))
    for src, dest in (("aars", "classes"), ("test-aars", "test-classes")):
        folder = os.path.join(T, src)
        for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            out = os.path.join(T, "aar", name[:-4])
            zipfile.ZipFile(os.path.join(folder, name)).extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            if os.path.isdir(os.path.join(out, "libs")):
                jars += [os.path.join(out, "libs", j) for j in os.listdir(os.path.join(out, "libs"))]
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for item in z.namelist():
                        keep = not item.startswith("META-INF/") or item.endswith(".kotlin_module")
                        if keep and not item.endswith("/") and item != "module-info.class":
                            z.extract(item, os.path.join(T, dest))
            if dest == "classes":
                libs.append(out)
    return libs


def version_dropped(dirname):
    m = re.search(r"-v(\d+)(-|$)", dirname)
    return m is not None and int(m.group(1)) >= 30


def copy_library_res(libs):
    """Copies of the libraries' res/, rewritten where aapt2 syntax would stop aapt v1."""
    dirs, macros = [], {}
    for lib in libs:
        res = os.path.join(lib, "res")
        if not os.path.isdir(res):
            continue
        out = os.path.join(T, "res-libs", os.path.basename(lib))
        for d in os.listdir(res):
            if not version_dropped(d):
                shutil.copytree(os.path.join(res, d), os.path.join(out, d))
        dirs.append(out)
        for f in xml_files(out):
            text = open(f, encoding="utf-8").read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()
    for out in dirs:
        for f in xml_files(out):
            text = open(f, encoding="utf-8").read()
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
            new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
            new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
            if "@macro/" in new:
                sys.exit("resources: a macro is left in " + f)
            if new != text:
                open(f, "w", encoding="utf-8").write(new)
    return dirs


def xml_files(folder):
    for base, _, files in os.walk(folder):
        for f in files:
            if f.endswith(".xml"):
                yield os.path.join(base, f)


def read_r_java():
    """{(type, name): id} and {styleable name: [ids]} of the committed R.java."""
    ids, arrays, kind = {}, {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
        if m and kind != "styleable":
            ids[(kind, m.group(1))] = int(m.group(2), 0)
        m = re.match(r"\s*public static final int\[\] (\w+) = \{([^}]*)\}", line)
        if m:
            arrays[m.group(1)] = [int(v, 0) for v in m.group(2).replace(",", " ").split()]
    return ids, arrays


def defined_resources(res):
    """{(type, name as in R.java): name in the table} of every resource that a res/ folder defines."""
    found = {}
    for d in os.listdir(res):
        kind = d.split("-")[0]
        for f in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, f)
            text = open(path, encoding="utf-8", errors="ignore").read()
            for m in re.findall(r'@\+id/(\w+)', text):
                found[("id", m)] = m
            if kind != "values":
                found[(kind, f.split(".")[0])] = f.split(".")[0]
                continue
            for tag, attrs in re.findall(r"<(\w[\w-]*)\s([^>]*?)/?>", text):
                name = re.search(r'\bname="([^"]+)"', attrs)
                if not name or tag in ("public", "enum", "flag", "declare-styleable"):
                    continue
                name = name.group(1)
                if tag == "item":
                    t = re.search(r'\btype="(\w+)"', attrs)
                    if not t:
                        continue
                    tag = t.group(1)
                elif tag in ("string-array", "integer-array"):
                    tag = "array"
                if not name.startswith("android:"):
                    found[(tag, name.replace(".", "_"))] = name
    return found


def prepare_app_res(r_ids, lib_dirs):
    """A copy of src/main/res for aapt v1: navigation graphs as xml/ with aliases, and the pins."""
    src, out = os.path.join(ROOT, "src/main/res"), os.path.join(T, "res-app")
    shutil.copytree(src, out)
    aliases = []
    nav = os.path.join(out, "navigation")
    if os.path.isdir(nav):
        os.makedirs(os.path.join(out, "xml"), exist_ok=True)
        for f in sorted(os.listdir(nav)):
            shutil.move(os.path.join(nav, f), os.path.join(out, "xml", f))
            aliases.append('<item type="navigation" name="%s">@xml/%s</item>' % (f[:-4], f[:-4]))
        os.rmdir(nav)
    defined = {}
    for d in lib_dirs + [out]:
        defined.update(defined_resources(d))
    for a in aliases:
        name = re.search(r'name="(\w+)"', a).group(1)
        defined[("navigation", name)] = name
    pins, pinned_types = [], set()
    for (kind, key), value in sorted(r_ids.items()):
        if kind == "id" or (kind, key) in defined:
            type_id = SPARE if kind == "anim" else value >> 16 & 0xff
            name = defined.get((kind, key), key)
            pins.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value & 0xff00ffff | type_id << 16))
            pinned_types.add(kind)
    ids = ['<item type="id" name="%s"/>' % key for (kind, key) in sorted(r_ids) if kind == "id"]
    placeholders = []
    for kind, type_id in TYPE_IDS.items():
        if kind in pinned_types:
            continue
        used = [v & 0xffff for (k, _), v in r_ids.items() if k == kind]
        entry = max(used) + 1 if used else 0
        if kind == "attr":
            placeholders.append('<attr name="type_pin" format="string"/>')
        elif kind == "style":
            placeholders.append('<style name="type_pin"/>')
        else:
            placeholders.append('<item type="%s" name="type_pin">@null</item>' % kind)
        type_id = SPARE if kind == "anim" else type_id
        pins.append('<public type="%s" name="type_pin" id="0x7f%02x%04x"/>' % (kind, type_id, entry))
    with open(os.path.join(out, "values", "pins.xml"), "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by scripts/resources.py -->\n<resources>\n")
        for line in aliases + ids + placeholders + pins:
            f.write("    " + line + "\n")
        f.write("</resources>\n")
    return out


def forward_ids(dirs):
    """A values file declaring every @id/ that is referred to, for aapt v1's one-pass reading."""
    refs = set()
    for d in dirs:
        for f in xml_files(d):
            refs.update(re.findall(r'"@id/([\w.]+)"', open(f, encoding="utf-8").read()))
    out = fresh(os.path.join(T, "res-ids"))
    os.makedirs(os.path.join(out, "values"))
    with open(os.path.join(out, "values", "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('    <item type="id" name="%s"/>\n' % r for r in sorted(refs)))
    return out


# ---- moving the anim type from SPARE to 0x01 in the compiled table and XML files ----

def patch_value(buf, off, moved):
    data_type, data = buf[off + 3], struct.unpack_from("<I", buf, off + 4)[0]
    if data_type in (1, 2, 7, 8) and data >> 16 == 0x7f00 | SPARE:
        struct.pack_into("<I", buf, off + 4, data & 0xff00ffff | 1 << 16)
        moved[0] += 1


def patch_ref(buf, off):
    ref = struct.unpack_from("<I", buf, off)[0]
    if ref >> 16 == 0x7f00 | SPARE:
        struct.pack_into("<I", buf, off, ref & 0xff00ffff | 1 << 16)


def patch_arsc(data):
    buf, moved = bytearray(data), [0]
    _, header_size, _ = struct.unpack_from("<HHI", buf, 0)
    pos = header_size
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:
            type_strings = struct.unpack_from("<I", buf, pos + 8 + 4 + 256)[0]
            pool = pos + type_strings
            count = struct.unpack_from("<I", buf, pool + 8)[0]
            if count < SPARE:
                sys.exit("resources: the anim type is not where it was put")
            first = pool + struct.unpack_from("<H", buf, pool + 2)[0]
            spare = first + 4 * (SPARE - 1)
            a, b = struct.unpack_from("<I", buf, first)[0], struct.unpack_from("<I", buf, spare)[0]
            struct.pack_into("<I", buf, first, b)
            struct.pack_into("<I", buf, spare, a)
            sub = pos + chead
            while sub < pos + csize:
                stype, shead, ssize = struct.unpack_from("<HHI", buf, sub)
                if stype in (0x0201, 0x0202) and buf[sub + 8] == SPARE:
                    buf[sub + 8] = 1
                if stype == 0x0201:
                    count, start = struct.unpack_from("<II", buf, sub + 12)
                    for i in range(count):
                        eoff = struct.unpack_from("<I", buf, sub + shead + 4 * i)[0]
                        if eoff == 0xffffffff:
                            continue
                        e = sub + start + eoff
                        esize, flags = struct.unpack_from("<HH", buf, e)
                        if flags & 1:
                            patch_ref(buf, e + 8)
                            n = struct.unpack_from("<I", buf, e + 12)[0]
                            m = e + esize
                            for _ in range(n):
                                patch_ref(buf, m)
                                patch_value(buf, m + 4, moved)
                                m += 12
                        else:
                            patch_value(buf, e + esize, moved)
                sub += ssize
        pos += csize
    return bytes(buf)


def patch_xml(data):
    buf, moved = bytearray(data), [0]
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0102:
            ext = pos + chead
            start, size, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                patch_value(buf, ext + start + i * size + 12, moved)
        elif ctype == 0x0104:
            patch_value(buf, pos + chead + 4, moved)
        pos += csize
    return bytes(buf)


def patch_apk(apk):
    tmp = apk + ".tmp"
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, "w") as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == "resources.arsc":
                data = patch_arsc(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = patch_xml(data)
            zout.writestr(info, data)
    os.replace(tmp, apk)


# ---- R.txt, the library R classes, the check of R.java ----

def read_r_txt(path):
    """{(type, name): int or [ints]} of an R.txt, and {styleable: [its index entries]}."""
    table, members, last = {}, {}, None
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        java_type, kind, name, value = parts
        if java_type == "int[]":
            table[(kind, name)] = [int(v, 0) for v in value.strip(" {}\n").replace(",", " ").split()]
            last = name
            members[name] = []
        else:
            table[(kind, name)] = int(value, 0)
            if kind == "styleable" and last and name.startswith(last + "_"):
                members[last].append(name)
    return table, members


def add_lstar(table, members, lib_table):
    """Puts android:lStar back into the styleables that declare it (dropped for aapt v1)."""
    for kind, name in lib_table:
        styleable = name[: -len("_android_lStar")]
        if kind != "styleable" or not name.endswith("_android_lStar") or ("styleable", name) in table \
                or styleable not in members:
            continue
        values = table[("styleable", styleable)]
        attrs = [(values[table[("styleable", k)]], k) for k in members[styleable]] + [(LSTAR, name)]
        attrs.sort()
        table[("styleable", styleable)] = [v for v, _ in attrs]
        members[styleable] = [k for _, k in attrs]
        for i, (_, k) in enumerate(attrs):
            table[("styleable", k)] = i


def write_library_r(libs, table, members):
    classes = {}
    for lib in libs:
        r_txt, manifest = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        lib_table = read_r_txt(r_txt)[0]
        add_lstar(table, members, lib_table)
        fields = classes.setdefault(package, {})
        for key in lib_table:
            if key in table:
                fields[key] = table[key]
    out = fresh(os.path.join(T, "generated-sources", "r"))
    for package, fields in classes.items():
        folder = os.path.join(out, package.replace(".", "/"))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for kind in sorted({k for k, _ in fields}):
                f.write("  public static final class %s {\n" % kind)
                for (k, name), value in sorted(fields.items()):
                    if k != kind:
                        continue
                    if isinstance(value, list):
                        f.write("    public static int[] %s = { %s };\n" % (name, ", ".join("0x%08x" % v for v in value)))
                    else:
                        f.write("    public static int %s = 0x%08x;\n" % (name, value))
                f.write("  }\n")
            f.write("}\n")


def check_r_java(r_ids, r_arrays, table):
    wrong = []
    for (kind, name), value in r_ids.items():
        if (kind, name) in table and table[(kind, name)] != value:
            wrong.append("%s/%s: R.java 0x%08x, table 0x%08x" % (kind, name, value, table[(kind, name)]))
    for name, values in r_arrays.items():
        if ("styleable", name) in table and table[("styleable", name)] != values:
            wrong.append("styleable/%s differs" % name)
    if wrong:
        sys.exit("resources: the committed R.java differs from the resource table:\n  " + "\n  ".join(wrong))
    present = sum(1 for key in r_ids if key in table)
    print("resources: R.java matches the table (%d of its %d resources defined)" % (present, len(r_ids)))


def main():
    libs = unpack_aars()
    r_ids, r_arrays = read_r_java()
    for d in ("res-app", "res-libs", "r-app"):
        shutil.rmtree(os.path.join(T, d), ignore_errors=True)
    lib_dirs = copy_library_res(libs)
    app = prepare_app_res(r_ids, lib_dirs)
    ids = forward_ids([app] + lib_dirs)
    apk = os.path.join(T, "resources.ap_")
    os.makedirs(os.path.join(T, "r-app"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK, "-S", app]
    for d in lib_dirs + [ids]:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", os.path.join(T, "r-app"), "--output-text-symbols", os.path.join(T, "r-app"), "-F", apk]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.exit("resources: aapt failed\n" + run.stdout + run.stderr)
    patch_apk(apk)
    r_txt = os.path.join(T, "r-app", "R.txt")
    text = re.sub(r"0x7f%02x" % SPARE, "0x7f01", open(r_txt, encoding="utf-8").read())
    open(r_txt, "w", encoding="utf-8").write(text)
    table, members = read_r_txt(r_txt)
    check_r_java(r_ids, r_arrays, table)
    write_library_r(libs, table, members)
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (os.path.join(ROOT, "src/main/AndroidManifest.xml"), apk, PKG))


if __name__ == "__main__":
    main()

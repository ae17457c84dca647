#!/usr/bin/env python3
"""Android build step that Maven has no plugin for (run by exec-maven-plugin at generate-sources).

1. Unpacks each library AAR that maven-dependency-plugin copied to target/aar: its classes.jar and
   libs/*.jar into target/classes (androidx.test ones into target/test-classes), its res/ into
   target/aar-res with the rewrites Debian's aapt1 needs, its assets/ beside them (all merged into
   target/assets for aapt's single -A).
2. Runs aapt1 once over the app's res and every library's res: R.java for the app, for each library
   package and for the other R packages the code names (compiled at once into target/classes), and
   target/resources.ap_ for Robolectric.
3. Writes com/android/tools/test_config.properties so Robolectric finds the manifest and resources.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), ".."))
TARGET = os.path.join(BASE, "target")
AARS = os.path.join(TARGET, "aar")
RES_OUT = os.path.join(TARGET, "aar-res")
ASSETS_OUT = os.path.join(TARGET, "assets")
APP_ASSETS = os.path.join(BASE, "src", "main", "assets")
GEN = os.path.join(TARGET, "generated-sources", "r")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "me.valnerix.noteit"
# R classes the code imports besides the app's own.
OTHER_R_PACKAGES = ["app", "app.base2", "me.valnerix.noteit.widget", "me_valnerix_tenbits"]


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith(".class") and not name.startswith("META-INF/"):
                jar.extract(name, dest)
            elif name.startswith("META-INF/") and name.endswith(".kotlin_module"):
                jar.extract(name, dest)


def rewrite_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">(-?[\d.]+%)</dimen>",
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return text


def unpack_res(zf, dest, macros):
    for name in zf.namelist():
        if not name.startswith("res/") or name.endswith("/"):
            continue
        folder = name.split("/")[1]
        api = re.search(r"-v(\d+)(?:-|$)", folder)
        if api and int(api.group(1)) >= 30:
            continue
        data = zf.read(name)
        path = os.path.join(dest, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        if name.endswith(".xml"):
            text = data.decode("utf-8")
            if folder.startswith("values"):
                for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
                text = re.sub(r'\s*<macro\s+name="[^"]+">[^<]*</macro>', "", text)
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            data = text.encode("utf-8")
        with open(path, "wb") as f:
            f.write(data)


def inline_macros(res_dir, macros):
    if not macros:
        return
    for root, _, files in os.walk(res_dir):
        for file in files:
            if file.endswith(".xml"):
                path = os.path.join(root, file)
                with open(path, encoding="utf-8") as f:
                    text = f.read()
                if "@macro/" in text:
                    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(text)


def unpack_aars():
    res_dirs, packages = [], []
    if not os.path.isdir(AARS):
        return res_dirs, packages
    for aar in sorted(os.listdir(AARS)):
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        dest = os.path.join(RES_OUT, name)
        stamp = os.path.join(dest, ".done")
        classes = os.path.join(TARGET, "test-classes" if name.startswith("androidx.test.") else "classes")
        with zipfile.ZipFile(os.path.join(AARS, aar)) as zf:
            manifest = zf.read("AndroidManifest.xml").decode("utf-8", "replace")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = zf.read("R.txt").decode() if "R.txt" in zf.namelist() else ""
            if not os.path.exists(stamp) or not os.path.isdir(classes):
                shutil.rmtree(dest, ignore_errors=True)
                os.makedirs(dest)
                for entry in zf.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        unzip_jar(zf.read(entry), classes)
                macros = {}
                unpack_res(zf, dest, macros)
                inline_macros(os.path.join(dest, "res"), macros)
                open(stamp, "w").close()
            assets = [e for e in zf.namelist() if e.startswith("assets/") and not e.endswith("/")]
            if assets and not os.path.isdir(os.path.join(dest, "assets")):
                zf.extractall(dest, assets)
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        if rtxt.strip() and package not in packages and package != APP_PACKAGE:
            packages.append(package)
    return res_dirs, packages


def merge_assets():
    """aapt1 takes one -A dir: the libraries' assets, then the app's own over them."""
    shutil.rmtree(ASSETS_OUT, ignore_errors=True)
    os.makedirs(ASSETS_OUT)
    sources = [os.path.join(RES_OUT, name, "assets") for name in sorted(os.listdir(RES_OUT))] \
        if os.path.isdir(RES_OUT) else []
    for src in sources + [APP_ASSETS]:
        if os.path.isdir(src):
            shutil.copytree(src, ASSETS_OUT, dirs_exist_ok=True)
    return ASSETS_OUT


def strip_comments(folder):
    for root, _, files in os.walk(folder):
        for file in files:
            path = os.path.join(root, file)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
            text = "\n".join(line for line in text.splitlines() if line.strip() and not line.strip().startswith("//"))
            with open(path, "w", encoding="utf-8") as f:
                f.write(text + "\n")


def run_aapt(res_dirs, packages, assets):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    extra = [p for p in packages + OTHER_R_PACKAGES if p != APP_PACKAGE]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", GEN, "--extra-packages", ":".join(extra),
           "-F", os.path.join(TARGET, "resources.ap_")]
    cmd += ["-A", assets]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    for res in res_dirs:
        cmd += ["-S", res]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr[-20000:])
        sys.exit("aapt failed")
    strip_comments(GEN)
    # R is compiled here, once, so that kotlinc reads classes instead of parsing megabytes of Java.
    r_files = [os.path.join(d, f) for d, _, fs in os.walk(GEN) for f in fs if f.endswith(".java")]
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-J-Xmx2g",
                    "-d", os.path.join(TARGET, "classes")] + r_files, check=True)


def write_test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n"
                f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages, merge_assets())
    write_test_config()

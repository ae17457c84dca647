#!/usr/bin/env python3
"""Moves source files between the build (src/main/java) and the holding folder (src/pending/java).

Finds the largest set of files that compiles together (kotlinc over Kotlin and Java, then javac over
the Java files), keeps those in src/main/java and holds the rest out, with their relative paths.
Run `mvn -q compile` once first (it unpacks the libraries and writes R). Usage:
    python3 build/triage.py            # move files
    python3 build/triage.py --dry-run  # only report
"""
import glob, os, re, shutil, subprocess, sys, tempfile

BASE = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
MAIN = os.path.join(BASE, "src", "main", "java")
PENDING = os.path.join(BASE, "src", "pending", "java")
STUBS = os.path.join(BASE, "stubs")
M2 = os.path.expanduser("~/.m2/repository")
# Older copies of classes the build already has (README: "Held out of the build"); they stay out.
DUPLICATES = {"me/valnerix/noteit/presentation/SplashActivity.kt",
              "me/valnerix/noteit/presentation/WebViewActivity.kt"}
KOTLIN = "2.2.21"


def classpath():
    out = os.path.join(BASE, "target", "compile-classpath.txt")
    subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                    "-Dmdep.outputFile=" + out], cwd=BASE, check=True, stdout=subprocess.DEVNULL)
    jars = [p for p in open(out).read().strip().split(":") if not p.endswith(".aar")]
    return ":".join(jars + [os.path.join(BASE, "target", "classes")])


def compiler_classpath():
    k = os.path.join(M2, "org", "jetbrains", "kotlin")
    jars = [f"{k}/kotlin-compiler-embeddable/{KOTLIN}/kotlin-compiler-embeddable-{KOTLIN}.jar",
            f"{k}/kotlin-stdlib/{KOTLIN}/kotlin-stdlib-{KOTLIN}.jar",
            f"{k}/kotlin-script-runtime/{KOTLIN}/kotlin-script-runtime-{KOTLIN}.jar",
            f"{k}/kotlin-daemon-embeddable/{KOTLIN}/kotlin-daemon-embeddable-{KOTLIN}.jar"]
    jars += sorted(glob.glob(f"{k}/kotlin-reflect/*/kotlin-reflect-*.jar"))[:1]
    jars += sorted(glob.glob(f"{M2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar"))[:1]
    jars += sorted(glob.glob(f"{M2}/org/jetbrains/annotations/13.0/*.jar"))
    return ":".join(jars)


def sources():
    files = {}
    for root in (MAIN, PENDING):
        for dirpath, _, names in os.walk(root):
            for name in names:
                if name.endswith((".kt", ".java")):
                    path = os.path.join(dirpath, name)
                    files[os.path.relpath(path, root)] = path
    return files


def stub_files():
    return [os.path.join(d, n) for d, _, ns in os.walk(STUBS) for n in ns if n.endswith((".kt", ".java"))]


def failing(output, files):
    bad = set()
    for line in output.splitlines():
        m = re.match(r"^([^:\s]+\.(?:kt|java)):\d+(?::\d+)?: error", line)
        if m:
            bad.add(os.path.abspath(os.path.join(BASE, m.group(1))))
    return {rel for rel, path in files.items() if os.path.abspath(path) in bad}


def kotlinc(files, cp, out):
    args = ["java", "-Xmx6g", "-Xss8m", "-cp", compiler_classpath(), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
            "-no-stdlib", "-no-reflect", "-cp", cp, "-d", out, "-jvm-target", "17", "-nowarn",
            "-Xnullability-annotations=@android.annotation:warn",
            f"-Xplugin={M2}/org/jetbrains/kotlin/kotlin-parcelize-compiler/{KOTLIN}/kotlin-parcelize-compiler-{KOTLIN}.jar"]
    result = subprocess.run(args + list(files.values()) + stub_files(), cwd=BASE, capture_output=True, text=True)
    return result.stdout + result.stderr


def javac(files, cp, out):
    java = [p for p in files.values() if p.endswith(".java")] + [p for p in stub_files() if p.endswith(".java")]
    if not java:
        return ""
    args = ["javac", "-nowarn", "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW", "-proc:none", "-cp", out + ":" + cp, "-d", out, "--release", "17"]
    result = subprocess.run(args + java, cwd=BASE, capture_output=True, text=True)
    return result.stdout + result.stderr


DECL = re.compile(r"^(?:(?:public|internal|private|protected|abstract|open|data|sealed|enum|annotation|"
                  r"inner|final|static|value|fun|inline|operator|infix|suspend|tailrec|const|lateinit)\s+)*"
                  r"(?:class|interface|object|typealias|fun|val|var|@interface|enum)\s+(?:<[^>]*>\s*)?(?:[\w.<>, ?*]+\.)?(\w+)",
                  re.M)


def dependents(files):
    """Maps each file to the files that name something it declares (an import of it, or a use in its package)."""
    info = {}
    for rel, path in files.items():
        text = open(path, encoding="utf-8", errors="replace").read()
        pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
        pkg = pkg.group(1) if pkg else ""
        names = set(DECL.findall(text)) if rel.endswith(".kt") else set(re.findall(
            r"^\s*(?:public\s+|abstract\s+|final\s+)*(?:class|interface|enum|@interface)\s+(\w+)", text, re.M))
        imports = set(re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+)", text, re.M))
        words = set(re.findall(r"\b[A-Za-z_]\w*\b", text))
        info[rel] = (pkg, names, imports, words)
    by_pkg = {}
    for rel, (pkg, names, _, _) in info.items():
        by_pkg.setdefault(pkg, []).append(rel)
    users = {rel: set() for rel in files}
    for rel, (pkg, names, imports, words) in info.items():
        for other, (opkg, onames, _, _) in info.items():
            if other == rel or not onames:
                continue
            if opkg == pkg:
                if onames & words:
                    users[other].add(rel)
            elif any(f"{opkg}.{n}" in imports or any(i.startswith(f"{opkg}.{n}.") for i in imports) for n in onames) \
                    or (f"{opkg}.*" in imports and onames & words):
                users[other].add(rel)
    return users


def main():
    dry = "--dry-run" in sys.argv
    cp = classpath()
    files = sources()
    keep = {rel: path for rel, path in files.items() if rel not in DUPLICATES}
    users = dependents(files)
    while True:
        out = tempfile.mkdtemp()
        bad = failing(kotlinc(keep, cp, out), keep)
        if not bad:
            bad = failing(javac(keep, cp, out), keep)
        shutil.rmtree(out, ignore_errors=True)
        if not bad:
            break
        todo = list(bad)
        while todo:
            rel = todo.pop()
            if rel in keep:
                del keep[rel]
                todo.extend(users.get(rel, ()))
        print(f"held out {len(bad)}, {len(keep)} left", flush=True)
    print(f"{len(keep)} of {len(files)} files compile")
    if dry:
        return
    for rel, path in files.items():
        dest = os.path.join(MAIN if rel in keep else PENDING, rel)
        if os.path.abspath(path) != os.path.abspath(dest):
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            subprocess.run(["git", "mv", path, dest], cwd=BASE, check=False, capture_output=True)
            if os.path.exists(path):
                shutil.move(path, dest)


if __name__ == "__main__":
    main()

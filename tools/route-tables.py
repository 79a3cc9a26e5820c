#!/usr/bin/env python3
"""ARouter route tables for the @Route classes in the build, in the style arouter-compiler
generates (ARouter$$Root$$app, ARouter$$Group$$<group>, ARouter$$Providers$$app).

usage: route-tables.py OUT_DIR EXCLUDES_FILE SOURCE_ROOT...
Sources listed in EXCLUDES_FILE (Ant patterns) are not in the build and get no route."""
import os, re, sys

out, excludes_file, roots = sys.argv[1], sys.argv[2], sys.argv[3:]

def ant_regex(pattern):
    rx = ''
    i = 0
    while i < len(pattern):
        if pattern.startswith('**/', i): rx += '(?:.*/)?'; i += 3
        elif pattern.startswith('**', i): rx += '.*'; i += 2
        elif pattern[i] == '*': rx += '[^/]*'; i += 1
        elif pattern[i] == '?': rx += '[^/]'; i += 1
        else: rx += re.escape(pattern[i]); i += 1
    return re.compile(rx + '$')

excludes = [ant_regex(l.strip()) for l in open(excludes_file) if l.strip() and not l.startswith('#')]
sources = {}
for root in roots:
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(d, f), root).replace(os.sep, '/')
                if not any(x.match(rel) for x in excludes):
                    sources[rel] = open(os.path.join(d, f), encoding='utf-8').read()

def package(text):
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    return m.group(1) if m else ''

by_name = {}  # simple type name -> [(fqn, text)]
for rel, text in sources.items():
    pkg = package(text)
    for m in re.finditer(r'\b(?:class|interface|object)\s+(\w+)', text):
        by_name.setdefault(m.group(1), []).append((pkg + '.' + m.group(1), text))

def resolve(name, text):
    m = re.search(r'^\s*import\s+([\w.]+\.' + name + r')\s*;?\s*$', text, re.M)
    if m: return m.group(1)
    for fqn, _ in by_name.get(name, []):
        if fqn == package(text) + '.' + name: return fqn
    return None

def is_provider_interface(fqn):
    for f, text in by_name.get(fqn.rsplit('.', 1)[1], []):
        if f == fqn:
            m = re.search(r'interface\s+' + fqn.rsplit('.', 1)[1] + r'\b([^{]*)', text)
            return bool(m and re.search(r'IProvider|\bI\w+Provider|\bI\w+Provide\b', m.group(1)))
    return False

routes = []
route_rx = re.compile(r'@Route\s*\(([^)]*)\)\s*(?:/\*(?:[^*]|\*(?!/))*\*/\s*|//[^\n]*\n\s*|@\w+(?:\([^)]*\))?\s*)*(?:public\s+|open\s+|final\s+|abstract\s+)*class\s+(\w+)([^{]*)')
for rel, text in sorted(sources.items()):
    for m in route_rx.finditer(text):
        path = re.search(r'path\s*=\s*"([^"]+)"', m.group(1)).group(1)
        cls, header = m.group(2), m.group(3)
        fqn = package(text) + '.' + cls
        supers = [s.strip() for s in re.split(r'[:,]|\bextends\b|\bimplements\b', re.sub(r'<[^<>]*(?:<[^<>]*>[^<>]*)*>|\([^)]*\)', '', header)) if s.strip()]
        supers = [s.split()[0] for s in supers if re.match(r'^[A-Z]\w*', s)]
        if any(s.endswith('Activity') or s == 'AppCompatActivity' for s in supers): kind = 'ACTIVITY'
        elif any(s.endswith('Fragment') for s in supers): kind = 'FRAGMENT'
        else: kind = 'PROVIDER'
        interfaces = [resolve(s, text) for s in supers] if kind == 'PROVIDER' else []
        routes.append((path, fqn, kind, [i for i in interfaces if i and is_provider_interface(i)]))

pkg_dir = os.path.join(out, 'com/alibaba/android/arouter/routes')
os.makedirs(pkg_dir, exist_ok=True)
head = 'package com.alibaba.android.arouter.routes;\n\nimport com.alibaba.android.arouter.facade.enums.RouteType;\nimport com.alibaba.android.arouter.facade.model.RouteMeta;\nimport java.util.Map;\n\n'
groups = {}
for path, fqn, kind, _ in routes:
    groups.setdefault(path.split('/')[1], []).append((path, fqn, kind))
for group, items in groups.items():
    body = ''.join('    atlas.put("%s", RouteMeta.build(RouteType.%s, %s.class, "%s", "%s", null, -1, -2147483648));\n' % (p, k, f, p, group) for p, f, k in items)
    open(os.path.join(pkg_dir, 'ARouter$$Group$$%s.java' % group), 'w').write(head +
        'public class ARouter$$Group$$%s implements com.alibaba.android.arouter.facade.template.IRouteGroup {\n  @Override\n  public void loadInto(Map<String, RouteMeta> atlas) {\n%s  }\n}\n' % (group, body))
body = ''.join('    routes.put("%s", ARouter$$Group$$%s.class);\n' % (g, g) for g in groups)
open(os.path.join(pkg_dir, 'ARouter$$Root$$app.java'), 'w').write(head +
    'public class ARouter$$Root$$app implements com.alibaba.android.arouter.facade.template.IRouteRoot {\n  @Override\n  public void loadInto(Map<String, Class<? extends com.alibaba.android.arouter.facade.template.IRouteGroup>> routes) {\n%s  }\n}\n' % body)
body = ''.join('    providers.put("%s", RouteMeta.build(RouteType.PROVIDER, %s.class, "%s", "%s", null, -1, -2147483648));\n' % (i, f, p, p.split('/')[1])
               for p, f, k, ifs in routes if k == 'PROVIDER' for i in ifs)
open(os.path.join(pkg_dir, 'ARouter$$Providers$$app.java'), 'w').write(head +
    'public class ARouter$$Providers$$app implements com.alibaba.android.arouter.facade.template.IProviderGroup {\n  @Override\n  public void loadInto(Map<String, RouteMeta> providers) {\n%s  }\n}\n' % body)
print('route tables: %d routes in %d groups' % (len(routes), len(groups)))

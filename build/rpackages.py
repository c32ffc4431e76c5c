"""Reads the compiled sources: writes aapt2's stable ids from the committed R.java files, the
packages whose code uses an R class (so aapt2 writes one for each) and the packages whose R.java
is committed."""
import os, re, sys

src, ids_out, pkgs_out, committed_out = sys.argv[1:5]
TYPES = 'anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|transition|xml'
use_r = re.compile(r'(?<![\w.])R\.(%s)\b' % TYPES)
imp_r = re.compile(r'^import\s+([\w.]+)\.R\s*;?\s*$', re.M)
qual_r = re.compile(r'\b((?:[a-z_]\w*\.)+)R\.(%s)\b' % TYPES)
pkg_re = re.compile(r'^package\s+([\w.]+)', re.M)
field = re.compile(r'public static (?:final )?int (\w+) = (-?\d+);')
klass = re.compile(r'public static final class (\w+)')
used, committed, ids = set(), set(), {}
for root, _, files in os.walk(src):
    for f in files:
        if not f.endswith(('.kt', '.java')):
            continue
        text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
        m = pkg_re.search(text)
        pkg = m.group(1) if m else ''
        if f == 'R.java':
            committed.add(pkg)
            kind = None
            for line in text.splitlines():
                k = klass.search(line)
                if k:
                    kind = k.group(1)
                    continue
                v = field.search(line)
                if v and kind and kind != 'styleable':
                    ids['%s/%s' % (kind, v.group(1))] = int(v.group(2)) & 0xffffffff
            continue
        imports = imp_r.findall(text)
        used.update(imports)
        used.update(q[0].rstrip('.') for q in qual_r.findall(text) if not q[0].startswith(('android.',)))
        if not imports and use_r.search(text):
            used.add(pkg)
used.discard('android')
with open(ids_out, 'w') as o:
    for name, v in sorted(ids.items()):
        o.write('com.mivarex.flutter_toolbox:%s = 0x%08x\n' % (name, v))
with open(pkgs_out, 'w') as o:
    o.write(''.join(p + '\n' for p in sorted(used - committed) if p))
with open(committed_out, 'w') as o:
    o.write(''.join(p + '\n' for p in sorted(committed)))

#!/usr/bin/env python3
"""Writes values/public.xml (and ids.xml) pinning each resource that exists to the value that the
app's tables (ResourceIds, LayoutIds, StringResources, ColorRes, DimenRes, IntegerRes) give it.

Usage: public_xml.py OUT_DIR TABLE_DIR RES_DIR [RES_DIR ...]
"""
import os, re, sys

TABLES = {'id': 'ResourceIds', 'layout': 'LayoutIds', 'string': 'StringResources',
          'color': 'ColorRes', 'dimen': 'DimenRes', 'integer': 'IntegerRes'}
CONST = re.compile(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')


def table(path):
    with open(path, encoding='utf-8') as f:
        return {n: int(v, 0) for n, v in CONST.findall(f.read())}


def present(res_dirs):
    found = {t: set() for t in TABLES}
    for res in res_dirs:
        for folder in os.listdir(res):
            base = folder.split('-')[0]
            path = os.path.join(res, folder)
            for name in os.listdir(path):
                file = os.path.join(path, name)
                stem = name.split('.')[0]
                if base in ('layout', 'color') and name.endswith('.xml'):
                    found[base].add(stem)
                if not name.endswith('.xml'):
                    continue
                with open(file, encoding='utf-8', errors='replace') as f:
                    text = f.read()
                found['id'].update(re.findall(r'@\+id/(\w+)', text))
                if base == 'values':
                    found['id'].update(re.findall(r'<(?:enum|flag)\b[^>]*?name="(\w+)"', text))
                    for kind, res_name in re.findall(r'<(string|color|dimen|integer|item)\b[^>]*?name="([\w.]+)"', text):
                        if kind != 'item':
                            found[kind].add(res_name)
                    for tag in re.findall(r'<item\b[^>]*>', text):
                        kind = re.search(r'type="(\w+)"', tag)
                        res_name = re.search(r'name="([\w.]+)"', tag)
                        if kind and res_name and kind.group(1) in found:
                            found[kind.group(1)].add(res_name.group(1))
    return found


def main(out, table_dir, *res_dirs):
    found = present(res_dirs)
    lines, ids = [], []
    for kind, cls in TABLES.items():
        values = table(os.path.join(table_dir, cls + '.java'))
        for name in sorted(found[kind] & values.keys()):
            lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, values[name]))
            if kind == 'id':
                ids.append('    <item type="id" name="%s" />' % name)
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    for name, body in (('public.xml', lines), ('ids.xml', ids)):
        with open(os.path.join(out, 'values', name), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(body))


if __name__ == '__main__':
    main(*sys.argv[1:])

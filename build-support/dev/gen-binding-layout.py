"""Prints the plain layout a data-binding Impl (app/databinding, app/binding) expects, for
src/main/res/layout/NAME.xml: slot 0 is the root, tagged "layout/NAME_0"; a slot the Impl finds by
id (sViewsWithIds; literal 0x7f09.... ids are named from R$id.java) gets android:id; every other
slot gets the tag "binding_N"; an included layout becomes <include layout="@layout/X"/> inside the
view of its parent slot; a binding built from View[] gets a <merge> root. View classes come from the
Impl's casts (unread slots become View). Add the ids the screen itself uses (fragment containers)
by hand, or pass ROOT_ID to put one on the root. Layout names pair with Impls in the table of
fm.qingting.live.DataBinderMapperImpl; see bindings-map.tsv beside this file."""
import re, os, sys
SRC=os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../src/main/java')
ids={}
for f in [SRC+'/fm/qingting/live/R$id.java', SRC+'/fm/qingting/lib/zhibo/R$id.java']:
    for n,v in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+)',open(f).read()):
        ids[int(v,0)]=n
def load(fqn):
    rel=fqn.replace('.','/')+'.java'
    s=open(os.path.join(SRC,rel)).read()
    name=fqn.split('.')[-1]
    return dict(file=rel,pkg=fqn.rsplit('.',1)[0],name=name,
        arrayctor=bool(re.search(r'public\s+%s\s*\([^)]*View\s*\[\]\s*\w+\s*\)'%name,s)),
        viewctor=bool(re.search(r'public\s+%s\s*\([^)]*\bView\s+\w+\s*\)'%name,s)))
VIEWGROUPS={'LinearLayout','FrameLayout','RelativeLayout','ConstraintLayout','ScrollView','NestedScrollView',
 'CoordinatorLayout','HorizontalScrollView','RadioGroup','TableLayout','GridLayout','CardView','ViewPager','ViewPager2',
 'SmartRefreshLayout','AppBarLayout','CollapsingToolbarLayout','Toolbar','DrawerLayout','MotionLayout','TabLayout',
 'SwipeRefreshLayout','RecyclerView','ViewGroup','ViewFlipper','ViewAnimator','BlurView','RealtimeBlurView','SmartTabLayout'}
SCROLL={'ScrollView','NestedScrollView','HorizontalScrollView'}
ANDROID_PKGS=('android.widget.','android.view.','android.webkit.')
def src_of(fqn):
    p=os.path.join(SRC,fqn.replace('.','/'))
    for ext in ('.java','.kt'):
        if os.path.exists(p+ext): return open(p+ext).read()
    return None
def is_group(fqn, depth=0):
    simple=fqn.split('.')[-1]
    if simple in VIEWGROUPS: return True
    if depth>6: return False
    s=src_of(fqn)
    if not s: return False
    m=re.search(r'class\s+%s\b[^{]*?(?:extends|:)\s*([\w.]+)'%simple,s)
    if not m: return False
    sup=m.group(1)
    imp=dict((x.split('.')[-1],x) for x in re.findall(r'import\s+([\w.]+)',s))
    return is_group(imp.get(sup, sup), depth+1)
def resolve(t, imports, pkg):
    t=t.replace('$','.')
    if '.' in t: return t
    if t in imports: return imports[t]
    if os.path.exists(os.path.join(SRC,pkg.replace('.','/'),t+'.java')) or os.path.exists(os.path.join(SRC,pkg.replace('.','/'),t+'.kt')):
        return pkg+'.'+t
    if t in ('View','ViewStub','ViewGroup','SurfaceView','TextureView'): return 'android.view.'+t
    return 'android.widget.'+t
def tagname(fqn):
    for p in ANDROID_PKGS:
        if fqn.startswith(p) and fqn.count('.')==2: return fqn[len(p):]
    return fqn
def analyze(fqn):
    c=load(fqn); s=open(os.path.join(SRC,c['file'])).read()
    pkg=c['pkg']
    imports=dict((x.split('.')[-1],x) for x in re.findall(r'import\s+([\w.]+)\s*;',s))
    m=re.search(r'private\s+%s\s*\([^)]*Object\s*\[\]\s*(\w+)\s*\)'%c['name'],s)
    arr=m.group(1) if m else 'bindings'
    slots={}
    for t,n in re.findall(r'\(\s*([\w.$]+)\s*\)\s*%s\s*\[\s*(0x[0-9a-fA-F]+|\d+)\s*\]'%arr,s):
        slots.setdefault(int(n,0),resolve(t,imports,pkg))
    nb=int(re.search(r'mapBindings\([^,]+,\s*\w+,\s*(0x[0-9a-fA-F]+|\d+)',s).group(1),0)
    byid={}
    for idx,sl in re.findall(r'\.put\(\s*([\w.$]+)\s*,\s*(0x[0-9a-fA-F]+|\d+)\s*\)',s):
        if re.match(r'^(0x[0-9a-fA-F]+|\d+)$',idx): name=ids.get(int(idx,0),'UNKNOWN_%s'%idx)
        else: name=idx.split('.')[-1]
        byid[int(sl,0)]=name
    incs=[]
    for parent,names,sl,lids in re.findall(r'setIncludes\(\s*(\d+)\s*,\s*new (?:java\.lang\.)?String\s*\[\]\s*\{([^}]*)\}\s*,\s*new int\s*\[\]\s*\{([^}]*)\}\s*,\s*new int\s*\[\]\s*\{([^}]*)\}',s):
        for nm,k in zip(re.findall(r'"(\w+)"',names),[int(x,0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+',sl)]):
            incs.append((int(parent),nm,k))
    return dict(nb=nb,slots=slots,byid=byid,incs=incs,merge=c['arrayctor'] and not c['viewctor'])
def xml(fqn, layout, extra_ids=None, root_attrs=''):
    a=analyze(fqn)
    slots,byid,incs=a['slots'],a['byid'],a['incs']
    incslot={k:(p,nm) for p,nm,k in incs}
    warn=[]
    children={}  # parent slot -> list of child slots
    for n in range(1,a['nb']):
        p=incslot[n][0] if n in incslot else 0
        children.setdefault(p,[]).append(n)
    def el(n, indent, root=False):
        pad='    '*indent
        if n in incslot:
            return ['%s<include layout="@layout/%s" />'%(pad,incslot[n][1])]
        t=slots.get(n,'android.view.View' if not root else 'android.widget.FrameLayout')
        tag=tagname(t)
        attrs=[]
        if root and not a['merge']:
            attrs.append('xmlns:android="http://schemas.android.com/apk/res/android"')
        attrs.append('android:layout_width="match_parent"' if root else 'android:layout_width="wrap_content"')
        attrs.append('android:layout_height="match_parent"' if root else 'android:layout_height="wrap_content"')
        if root: attrs.append('android:tag="layout/%s_0"'%layout)
        elif n in byid: attrs.append('android:id="@+id/%s"'%byid[n])
        else: attrs.append('android:tag="binding_%d"'%n)
        if root and extra_ids and extra_ids.get(0): attrs.insert(1,'android:id="@+id/%s"'%extra_ids[0])
        if root and byid.get(0): attrs.insert(1,'android:id="@+id/%s"'%byid[0])
        kids=children.get(n,[]) if (root or n in children) else []
        if root and a['merge']: kids=[]
        head='%s<%s'%(pad,tag)
        lines=[head+(' ' if len(attrs)<2 else '\n'+pad+'    ')+('\n'+pad+'    ').join(attrs)+(' >' if kids else ' />')]
        if kids:
            if not is_group(t): warn.append('slot %d (%s) is not a ViewGroup but holds %s'%(n,t,kids))
            inner=indent+1
            wrap=tag.split('.')[-1] in SCROLL and len(kids)>1
            if wrap:
                lines.append('    '*inner+'<LinearLayout\n'+'    '*inner+'    android:layout_width="match_parent"\n'+'    '*inner+'    android:layout_height="wrap_content"\n'+'    '*inner+'    android:orientation="vertical">')
                inner+=1
            for k in kids: lines+=el(k,inner)
            if wrap: lines.append('    '*(indent+1)+'</LinearLayout>')
            lines.append('%s</%s>'%(pad,tag))
        return lines
    out=['<?xml version="1.0" encoding="utf-8"?>']
    if a['merge']:
        out.append('<merge xmlns:android="http://schemas.android.com/apk/res/android">')
        out+=el(0,1,root=True)
        for k in children.get(0,[]): out+=el(k,1)
        out.append('</merge>')
    else:
        out+=el(0,0,root=True)
    return '\n'.join(out)+'\n', warn
if __name__=='__main__':
    if len(sys.argv) < 3:
        sys.exit(__doc__ + "\nusage: gen-binding-layout.py BINDING_IMPL_FQN LAYOUT_NAME [ROOT_ID] > src/main/res/layout/LAYOUT_NAME.xml")
    fqn,layout=sys.argv[1],sys.argv[2]
    x,w=xml(fqn,layout,{0:sys.argv[3]} if len(sys.argv)>3 and 0 not in analyze(fqn)['byid'] else None)
    sys.stdout.write(x); sys.stderr.write(''.join('WARN '+i+'\n' for i in w))

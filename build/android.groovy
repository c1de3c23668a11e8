// Android glue for a plain Maven build (run by gmavenplus:execute in generate-sources).
// Bindings from gmavenplus: project, session, log.
//  1. Sources: ${build.dir}/src-in/src/main/java and ${build.dir}/src-in/stubs hold hard links (or copies)
//     of every file of src/main/java and stubs/ that the out-list (property out.list, default
//     build/out.txt) does not name; they replace src/main/java as compile source roots, for Kotlin and
//     javac alike. Paths in compiler messages read ${build.dir}/src-in/<line of the out-list>.
//  2. Every resolved dependency of type aar is unpacked to ${build.dir}/aar/<group>/<artifact>-<version>/
//     and the Artifact object is re-pointed at its classes.jar with a handler that is "added to
//     classpath", so kotlin-maven-plugin, maven-compiler-plugin and surefire all see AAR classes (also
//     transitive ones, also test-scoped ones such as androidx.test:monitor).
//  3. aapt (v1) links src/main/res + the res/ of every non-test AAR against framework-res.apk (+ a shim
//     for newer framework resources) into ${build.dir}/resources.ap_ and writes R.java for the app
//     package; each AAR package gets an R.java holding only the symbols of that AAR's R.txt, with the
//     app's ids; each package of build/r-packages.txt (R classes the code imports that are really the
//     app's) gets a copy of the app's R. ${build.dir}/generated-sources/r becomes a compile source root.
//  4. com/android/tools/test_config.properties is written to ${build.dir}/test-classes for Robolectric.
//  5. gcc (property native.cc) builds the native stand-ins stubs/native/net_native.c, baresip_shared.c, netcore.c
//     (+ netcore_deps.c) and jingle_peerconnection.c into ${build.dir}/native/libnet-native.so, libbaresip_shared.so,
//     libNetCore.so (+ libPPCS_API.so, libVscp.so) and libjingle_peerconnection_so.so, the folder surefire passes as
//     java.library.path (runs before 3).
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.plugin.MojoExecutionException

File base = project.basedir
File target = new File(project.build.directory)
// -Dx=.. (user property) wins over the pom's <properties>
def prop = { String k, String d ->
    session.userProperties.getProperty(k) ?: System.getProperty(k) ?: project.properties.getProperty(k) ?: d
}
def file = { String p -> File f = new File(p); f.absolute ? f : new File(base, p) }
String aapt = prop('android.aapt', 'aapt')
String frameworkRes = prop('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk')
File manifest = file(prop('android.manifest', 'src/main/AndroidManifest.xml'))
File appRes = file(prop('android.res', 'src/main/res'))
File assets = file(prop('android.assets', 'src/main/assets'))
File outList = file(prop('out.list', 'build/out.txt'))
File rPackages = file(prop('r.packages', 'build/r-packages.txt'))

// ---------------------------------------------------------------------------------------------------
// 1. Sources: everything of src/main/java and stubs/ that the out-list does not name
long t0 = System.currentTimeMillis()
Set<String> outFiles = [] as Set
List<String> outDirs = []
if (!outList.file) throw new MojoExecutionException("out-list not found: ${outList}")
outList.eachLine('UTF-8') { String l ->
    l = l.trim()
    if (!l || l.startsWith('#')) return
    l = l.replace('\\', '/').replaceFirst(/^\.\//, '')
    if (l.endsWith('/')) outDirs << l else outFiles << l
}
File srcIn = new File(target, 'src-in')
srcIn.deleteDir()
int linked = 0, left = 0, kt = 0, java = 0
boolean copyFallback = false
Set<String> seen = [] as Set
['src/main/java', 'stubs'].each { String rootRel ->
    File root = new File(base, rootRel)
    if (!root.directory) return
    File dest = new File(srcIn, rootRel)
    dest.mkdirs()
    root.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
        String rel = base.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        seen << rel
        if (outFiles.contains(rel) || outDirs.any { rel.startsWith(it) }) { left++; return }
        Path to = new File(srcIn, rel).toPath()
        Files.createDirectories(to.parent)
        if (!copyFallback) {
            try { Files.createLink(to, f.toPath()) } catch (Exception e) { copyFallback = true }
        }
        if (copyFallback) Files.copy(f.toPath(), to)
        linked++
        if (rel.endsWith('.kt')) kt++ else if (rel.endsWith('.java')) java++
    }
    project.addCompileSourceRoot(dest.path)
}
project.compileSourceRoots.remove(new File(base, 'src/main/java').path)
project.compileSourceRoots.remove(new File(base, 'src/main/java').absolutePath)
List<String> unknown = outFiles.findAll { !seen.contains(it) }.sort()
log.info("sources: ${linked} in (${kt} .kt, ${java} .java) ${copyFallback ? 'copied' : 'linked'} into ${srcIn}, " +
         "${left} out (${outList}), ${System.currentTimeMillis() - t0} ms")
if (unknown) log.warn("out-list names ${unknown.size()} file(s) that do not exist, e.g. ${unknown.take(5)}")

// ---------------------------------------------------------------------------------------------------
// 2. AARs: classes onto the class path
File aarRoot = new File(target, 'aar')
def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            // what a JVM build needs: classes, jars, resources, symbols, manifest, assets (not jni/*.so)
            if (!(e.name ==~ /(classes\.jar|libs\/.*|res\/.*|R\.txt|AndroidManifest\.xml|assets\/.*)/)) return
            File out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zf.getInputStream(e) }
        }
    }
}

// Rewrites aapt2-only syntax found in AAR res into what aapt (v1, API 29) accepts.
def normalizeRes = { File res ->
    List<File> xmls = []
    res.eachFileRecurse { f -> if (f.name.endsWith('.xml')) xmls << f }
    Map<String, String> macros = [:]                 // <macro name="n">v</macro>, used as @macro/n
    xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
    }
    xmls.each { f ->
        String t = f.getText('UTF-8'), t2 = t
        t2 = t2.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
        for (int i = 0; i < 5 && t2.contains('@macro/'); i++)
            t2 = t2.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
        t2 = t2.replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')          // <id name=".."/>
        if (!f.parentFile.name.startsWith('values'))                     // forward @id/ refs in a layout
            t2 = t2.replaceAll(/"@id\//, '"@+id/')
        t2 = t2.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*<\/dimen>/,     // fraction dimen
                           '<item name="$1" type="dimen" format="fraction">$2</item>')
        t2 = t2.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')  // format on android: attr
        t2 = t2.replaceAll(/<attr\s+(name="android:[^"]+")\s+format="[^"]*"/, '<attr $1')
        if (t2 != t) f.setText(t2, 'UTF-8')
    }
}

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

List<File> libRes = []
Map<String, List<File>> libSymbols = [:].withDefault { [] }   // package -> R.txt files
int aars = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    aars++
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        File res = new File(dir, 'res')
        if (res.directory) normalizeRes(res)
        stamp.text = a.file.path
    }
    File classes = new File(dir, 'classes.jar')
    File[] libs = new File(dir, 'libs').listFiles({ f -> f.name.endsWith('.jar') } as FileFilter) ?: new File[0]
    if (!classes.exists() || libs) {    // no classes (resource-only AAR) or extra libs/*.jar: one merged jar
        File merged = new File(dir, 'classes-all.jar')
        if (!merged.exists()) {
            Set<String> names = []
            new java.util.zip.ZipOutputStream(new FileOutputStream(merged)).withCloseable { zos ->
                ([classes] + (libs as List)).findAll { it.exists() }.each { j ->
                    new ZipFile(j).withCloseable { zf -> zf.entries().each { e ->
                        if (e.directory || e.name.equalsIgnoreCase('META-INF/MANIFEST.MF') || !names.add(e.name)) return
                        zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos << zf.getInputStream(e); zos.closeEntry()
                    } }
                }
            }
        }
        classes = merged
    }
    a.file = classes
    a.artifactHandler = jarHandler
    if (a.scope != 'test') {
        File res = new File(dir, 'res')
        File rtxt = new File(dir, 'R.txt')
        if (res.directory && res.list().length) libRes << res
        if (rtxt.exists() && rtxt.size() > 0) {
            def m = (new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/)
            if (m.find()) libSymbols[m.group(1)] << rtxt
        }
    }
}
log.info("aar: ${aars} AARs on the class path (${aarRoot})")

// ---------------------------------------------------------------------------------------------------
// 5. Native stand-ins of libnet-native, libbaresip_shared, NetCore's three and WebRTC's, compiled for this machine (here, since 3 may return early)
['libnet-native.so': 'net_native.c', 'libbaresip_shared.so': 'baresip_shared.c', 'libNetCore.so': 'netcore.c',
 'libPPCS_API.so': 'netcore_deps.c', 'libVscp.so': 'netcore_deps.c', 'libjingle_peerconnection_so.so': 'jingle_peerconnection.c'].each { String lib, String src ->
File nativeSrc = new File(base, "stubs/native/${src}")
File nativeLib = new File(target, "native/${lib}")
if (nativeSrc.file && (!nativeLib.exists() || nativeLib.lastModified() < nativeSrc.lastModified())) {
    nativeLib.parentFile.mkdirs()
    String javaHome = System.getProperty('java.home')
    List<String> cc = [prop('native.cc', 'gcc'), '-shared', '-fPIC', "-I${javaHome}/include", "-I${javaHome}/include/linux",
                       '-o', nativeLib.path, nativeSrc.path]
    Process np = new ProcessBuilder(cc.collect { it.toString() }).redirectErrorStream(true).start()
    String nout = np.inputStream.getText('UTF-8')
    if (np.waitFor() != 0) throw new MojoExecutionException("gcc (${lib} stand-in) failed:\n" + nout)
    log.info("native: ${nativeLib}")
}
}

// ---------------------------------------------------------------------------------------------------
// 3. Resources and R classes
if (!manifest.exists()) {
    log.warn("no ${manifest}: aapt skipped, no R classes generated")
    return
}
File rDir = new File(target, 'generated-sources/r')
File apk = new File(target, 'resources.ap_')
rDir.deleteDir(); rDir.mkdirs()
// framework-res.apk (API 29) lacks the public resources added in API 30+ (android:lStar used by
// core >= 1.7, @android:color/system_* used by material >= 1.5 ...). A second -I apk, package
// "android" id 0x01, declares them with their real ids read from android-all's android.R$<type>,
// so the linked ids are those of the SDK Robolectric runs; the values in it are never used.
File shim = new File(target, 'android-shim/shim.apk')
def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
if (!shim.exists() && androidAll) {
    Map<String, Set<String>> pub29 = [:].withDefault { [] as Set }
    Map<String, Integer> typeId = [:]
    def dp = new ProcessBuilder(aapt, 'dump', 'resources', frameworkRes).start()
    dp.inputStream.eachLine('UTF-8') { l ->
        def m = (l =~ /spec resource 0x01([0-9a-f]{2})[0-9a-f]{4} android:([^\/]+)\/([^:]+): flags=0x([0-9a-f]+)/)
        if (m.find()) {
            typeId[m.group(2)] = Integer.parseInt(m.group(1), 16)
            if ((Long.parseLong(m.group(4), 16) & 0x40000000L) != 0) pub29[m.group(2)] << m.group(3)
        }
    }
    dp.waitFor()
    def value = [attr: { n -> "<attr name=\"$n\"/>" }, id: { n -> "<item type=\"id\" name=\"$n\"/>" },
                 color: { n -> "<color name=\"$n\">#00000000</color>" }, dimen: { n -> "<dimen name=\"$n\">0dp</dimen>" },
                 string: { n -> "<string name=\"$n\">$n</string>" }, integer: { n -> "<integer name=\"$n\">0</integer>" },
                 bool: { n -> "<bool name=\"$n\">false</bool>" }, drawable: { n -> "<drawable name=\"$n\">#00000000</drawable>" }]
    def cl = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
    File sres = new File(shim.parentFile, 'res/values'); sres.mkdirs()
    int count = 0
    new File(sres, 'public.xml').newWriter('UTF-8').withCloseable { w ->
        w << '<resources>\n'
        value.each { type, decl ->
            cl.loadClass('android.R$' + type).fields.each { f ->
                int v = f.getInt(null)
                if ((v >>> 16) != (0x0100 | typeId[type]) || pub29[type].contains(f.name)) return
                w << "  ${decl(f.name)}<public type=\"$type\" name=\"${f.name}\" id=\"0x${Integer.toHexString(v)}\"/>\n"
                count++
            }
        }
        w << '</resources>\n'
    }
    new File(shim.parentFile, 'AndroidManifest.xml').text =
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    def sp = new ProcessBuilder(aapt, 'package', '-f', '-x', '-M', new File(shim.parentFile, 'AndroidManifest.xml').path,
                                '-S', sres.parentFile.path, '-F', shim.path).redirectErrorStream(true).start()
    String so = sp.inputStream.getText('UTF-8')
    if (sp.waitFor() != 0) throw new MojoExecutionException("aapt (shim) failed:\n" + so)
    log.info("android shim: ${count} public framework resources newer than API 29")
}
List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
                    '-M', manifest.path, '-I', frameworkRes, '-J', rDir.path, '-F', apk.path]
if (shim.exists()) cmd += ['-I', shim.path]
if (appRes.directory) cmd += ['-S', appRes.path]
libRes.each { cmd += ['-S', it.path] }          // consumers before their dependencies: first wins
if (assets.directory) cmd += ['-A', assets.path]
File symDir = new File(target, 'aapt-symbols'); symDir.mkdirs()
cmd += ['--output-text-symbols', symDir.path]
log.debug(cmd.join(' '))
Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
// drop known harmless warnings: the shim's "entry index beyond type entryCount" and "Package not found for
// resource #01010647" (android:lStar, which the shim declares), and library res with no base for watch-v20
List<String> outLines = p.inputStream.getText('UTF-8').readLines()
String out = outLines.findAll { !(it.contains('ResourceType W') || it.contains('Package not found for resource #0101') ||
                                  it ==~ /nothing matches overlay file .*, for flavor watch-v20/) }.join('\n')
if (p.waitFor() != 0) throw new MojoExecutionException("aapt failed:\n" + out)
if (out.trim()) log.info(out)
String appPkg = { def m = (manifest.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/); m.find() ? m.group(1) : null }()
File appR = new File(rDir, appPkg.replace('.', '/') + '/R.java')

// R.java per library package, from its R.txt ("int attr foo 0x0" / "int[] styleable Bar { .. }"),
// with the values aapt gave them in the app (aapt-symbols/R.txt); no javadoc, so it stays small
Map<String, String> ids = [:]
new File(symDir, 'R.txt').eachLine('UTF-8') { l ->
    def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
    if (m.find()) ids[m.group(2) + ' ' + m.group(3)] = m.group(4)
}
libSymbols.each { pkg, txts ->
    Map<String, Map<String, String>> byType = new TreeMap().withDefault { new TreeMap() }
    txts.each { t -> t.eachLine('UTF-8') { l ->
        def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) /)
        if (!m.find()) return
        String v = ids[m.group(2) + ' ' + m.group(3)]
        if (v != null) byType[m.group(2)][m.group(3)] = m.group(1) + ' ' + m.group(3) + ' = ' + v
    } }
    File rJava = new File(rDir, pkg.replace('.', '/') + '/R.java'); rJava.parentFile.mkdirs()
    rJava.newWriter('UTF-8').withCloseable { w ->
        w << "package ${pkg};\n\npublic final class R {\n"
        byType.each { type, fields ->
            w << "  public static final class ${type} {\n"
            fields.values().each { f -> w << "    public static final ${f};\n" }
            w << "  }\n"
        }
        w << "}\n"
    }
}

// The code imports R classes of packages that are really the app's own (build/r-packages.txt): each gets
// a copy of the app's R (same names and ids), without aapt's javadoc
List<String> aliases = []
if (rPackages.file) rPackages.eachLine('UTF-8') { String l ->
    l = l.replaceFirst(/#.*/, '').trim()
    if (l) aliases << l
}
String appRBody = null
int aliasCount = 0
aliases.each { String pkg ->
    if (pkg == appPkg) return
    if (libSymbols.containsKey(pkg)) {
        log.warn("r-packages: ${pkg} is a library package with its own R.txt; its library R is kept")
        return
    }
    if (appRBody == null)
        appRBody = appR.getText('UTF-8').replaceAll(/(?s)\/\*.*?\*\//, '').replaceAll(/(?m)^\s*\n/, '')
    File rJava = new File(rDir, pkg.replace('.', '/') + '/R.java'); rJava.parentFile.mkdirs()
    rJava.setText(appRBody.replaceFirst(/(?m)^package\s+[\w.]+\s*;/, "package ${pkg};"), 'UTF-8')
    aliasCount++
}
project.addCompileSourceRoot(rDir.path)
log.info("aapt: ${libRes.size()} library res dirs; R for ${appPkg}, ${libSymbols.size()} library packages, " +
         "${aliasCount} app alias packages (${rPackages.name})")

// 4. Robolectric reads the linked resources through this file
File cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_resource_apk=${apk.absolutePath}
android_merged_manifest=${manifest.absolutePath}
android_merged_assets=${assets.absolutePath}
android_custom_package=${appPkg}
"""

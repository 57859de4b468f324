// Run by gmavenplus in generate-sources. Plain Maven can't resolve the AndroidX graphs (Gradle-made poms
// hold single-version ranges, and list AARs as jars), so this script uses Maven's own RepositorySystem:
// it collects the graphs of the libraries named in pom.xml (androidx.main, androidx.test) without conflict
// resolution, keeps the highest version of each library, raises it to the versions that the poms'
// dependencyManagement asks for, unpacks the classes into target/classes (test-only ones into
// target/test-classes), builds the app's and the AARs' resources with Debian's aapt and writes
// Robolectric's test_config.properties.
import java.util.zip.ZipFile
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest

def system = session.container.lookup(RepositorySystem)
def repoSession = new DefaultRepositorySystemSession(session.repositorySession)
repoSession.dependencyGraphTransformer = null
def repos = project.remoteProjectRepositories
def target = new File(project.build.directory)
def basedir = project.basedir
// Jars that Maven already puts on the class paths; an AAR there (androidx.test:monitor) brings no classes.
def declared = project.artifacts.findAll { it.type == 'jar' }.collect { "$it.groupId:$it.artifactId".toString() } as Set

def newer = { String a, String b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }
def resolve = { String coords ->
    try {
        system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(coords), repos, null)).artifact.file
    } catch (ignored) {
        null
    }
}

// Highest version of each groupId:artifactId in the graph of the given roots.
def collect = { String roots ->
    def versions = [:]
    def pending = roots.split(',')*.trim()
    while (pending) {
        def seen = Collections.newSetFromMap(new IdentityHashMap())
        def visit
        visit = { node ->
            if (!seen.add(node)) return
            def artifact = node.artifact
            if (artifact != null) {
                def key = "$artifact.groupId:$artifact.artifactId".toString()
                if (newer(artifact.baseVersion, versions[key])) versions[key] = artifact.baseVersion
            }
            node.children.each(visit)
        }
        def dependencies = pending.collect { new Dependency(new DefaultArtifact(it), 'compile') }
        visit(system.collectDependencies(repoSession, new CollectRequest(dependencies, null, repos)).root)
        // Raise versions to the constraints of each pom's dependencyManagement, where that version is
        // served, then collect what the raised versions bring.
        pending = []
        versions.clone().each { key, version ->
            def descriptor = system.readArtifactDescriptor(repoSession,
                    new ArtifactDescriptorRequest(new DefaultArtifact("$key:$version"), repos, null))
            descriptor.managedDependencies*.artifact.each { managed ->
                def managedKey = "$managed.groupId:$managed.artifactId".toString()
                if (versions.containsKey(managedKey) && newer(managed.version, versions[managedKey])
                        && resolve("$managedKey:pom:$managed.version")) {
                    versions[managedKey] = managed.version
                    pending << "$managedKey:$managed.version".toString()
                }
            }
        }
    }
    versions
}

def unzip = { File zip, File into, Closure wanted ->
    new ZipFile(zip).withCloseable { file ->
        file.entries().findAll { !it.directory && wanted(it.name) }.each { entry ->
            def out = new File(into, entry.name)
            out.parentFile.mkdirs()
            // Service files of several jars share names: their lines add up.
            if (entry.name.startsWith('META-INF/services/')) out << file.getInputStream(entry).text + '\n'
            else out.withOutputStream { stream -> stream << file.getInputStream(entry) }
        }
    }
}

// Unpacks the classes of each library into classesDir; returns the unpacked folders of the AARs.
def unpack = { Map versions, File classesDir ->
    def aars = []
    versions.each { key, version ->
        if (key.startsWith('org.jetbrains.kotlin:') || key in declared) return
        def aar = resolve("$key:aar:$version")
        def jars = []
        if (aar) {
            def dir = new File(target, "aar/${key.replace(':', '/')}")
            unzip(aar, dir) { true }
            aars << dir
            jars << new File(dir, 'classes.jar')
            jars.addAll(new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        } else {
            jars << resolve("$key:jar:$version")
        }
        jars.findAll { it?.exists() }.each { unzip(it, classesDir) { name ->
            !name.startsWith('META-INF/') || name.endsWith('.kotlin_module') || name.startsWith('META-INF/services/')
        } }
    }
    aars
}

def mainVersions = collect(project.properties['androidx.main'])
def testVersions = collect(project.properties['androidx.test']).findAll { key, version -> !mainVersions.containsKey(key) }
def mainAars = unpack(mainVersions, new File(project.build.outputDirectory))
unpack(testVersions, new File(project.build.testOutputDirectory))

// Two AAR resources that aapt v1 can't read: <id name="x"/> in values, and core's android:lStar attribute.
def resDirs = mainAars.collect { new File(it, 'res') }.findAll { it.directory }
resDirs.each { res ->
    res.eachDirMatch(~/values.*/) { values ->
        values.eachFileMatch(~/.*\.xml/) { xml ->
            xml.text = xml.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        }
    }
}
def packages = mainAars.collect { new File(it, 'AndroidManifest.xml') }.findAll { it.exists() }
        .collect { new groovy.xml.XmlSlurper().parse(it).@package.text() }.findAll { it }.unique()

def generated = new File(target, 'generated-sources/aapt')
generated.mkdirs()
def resourceApk = new File(target, 'vault-lens.ap_')
def manifest = new File(basedir, 'src/main/AndroidManifest.xml')
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
               '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', resourceApk.path,
               '-J', generated.path, '--extra-packages', packages.join(':'),
               '-S', new File(basedir, 'src/main/res').path] + resDirs.collectMany { ['-S', it.path] }
def process = command.execute()
process.waitForProcessOutput(System.out, System.err)
if (process.exitValue() != 0) throw new IllegalStateException("aapt failed: ${command.join(' ')}")
// The hand-written src/main/java/com/dradelin/app/R.java stays the app's one R.
new File(generated, 'com/dradelin/app/R.java').delete()
project.addCompileSourceRoot(generated.path)

def testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_merged_manifest=$manifest.path
android_resource_apk=$resourceApk.path
android_custom_package=com.dradelin.app
"""

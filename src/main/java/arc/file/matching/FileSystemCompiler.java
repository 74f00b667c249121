/*
 * Walks a directory tree and sends matched files, or archives built from them, to a content
 * handler. Each traversal step asks the profile on top of a profile stack for a construct. The
 * construct then calls back into processFile, processFileInto or processFiles, which go through
 * retry loops into processPath, dispatchFile and processSingleFile or processArchiveList, running
 * on the calling thread or on a worker pool when more than one thread is configured. Listeners and
 * an optional progress tracker get per-file start, skip, done and completion events. Files queued
 * for moving are purged in batches, and cancel sets a flag that the processing methods check.
 */
package arc.file.matching;

import app.asset.WorkerPool;
import app.asset.ProgressOutputStream;
import app.asset.FileStream;
import app.asset.Stream;
import app.asset.ProgressStream;
import app.asset.FileContent;
import app.asset.Booleans;
import app.asset.ListUtils;
import app.asset.Strings;
import app.asset.ArrayUtil;
import app.asset.CollectionUtil;
import app.asset.FileMetadata;
import app.asset.Construct;
import app.asset.ContentHandler;
import arc.archive.ArchiveXmlOutput;
import app.asset.Traversal;
import app.asset.PendingMove;
import app.asset.WorkerListener;
import app.asset.OutputProgressListener;
import app.asset.InputProgressListener;
import app.asset.FileContentProducer;
import app.asset.ArchiveContentProducer;
import app.asset.ArchiveTask;
import app.asset.FileTask;
import app.asset.CompilerListener;
import app.asset.Profile;
import app.asset.RootTraversal;
import app.asset.ProgressTracker;
import arc.exception.TransientFailure;
import arc.exception.TransientIOFailure;
import app.asset.ArchiveWriter;
import app.asset.Clock;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;
import arc.utils.Task;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

public class FileSystemCompiler {
    public final static String SEPARATOR = File.separator;

    /**
     * Age a file's modification time must reach before the file counts as finished writing. The
     * constructor sets 30 seconds and setSettleTime changes it; zero turns waiting off in
     * waitUntilSettled.
     */
    private long settleTime; // milliseconds
    /**
     * Upper bound on how long waitUntilSettled and waitUntilStable keep polling one file, 10
     * minutes by default; zero also turns waiting off.
     */
    private long maxWaitTime; // milliseconds
    private File rootDir;
    /**
     * Prefix that relativePath strips from paths: the root or its parent, depending on useParent,
     * never ending in "/". Null when the root (or its parent) is absent, and relativePath then
     * returns paths unchanged.
     */
    private String basePath;
    /**
     * Cumulative count of traversal steps taken by processTraversal across all calls; every tenth
     * step checks for a task abort.
     */
    private long processedCount;
    /**
     * Incremented under this object's lock by incrementCount, which reads and writes it from
     * whatever thread reports a file done.
     */
    private long completedCount;
    private long startTime;

    /**
     * Stack of Profile objects whose bottom is the root profile pushed by the constructor. Name
     * lookups search from the top down, and currentProfile always mirrors the top after a push or
     * pop.
     */
    private Stack profileStack;
    private Profile currentProfile;
    /**
     * Set by cancel and read through the synchronized isTerminated, so worker threads see the
     * change.
     */
    private boolean terminated;
    /**
     * Created lazily by addListener; while it is null every notify method returns at once.
     */
    private List listeners;
    private boolean enabled;
    /**
     * Budget for retrying transient failures, measured from the first attempt: 1 * 24 * 60 * 60 *
     * 1000 = 86,400,000 ms, one day, which still fits in int arithmetic.
     */
    private long maxRetryTime; // milliseconds
    private boolean purgeEnabled;
    private boolean closed;

    private int threadCount = 1;
    private boolean expandDirectories = false;

    /**
     * Created only when threadCount is above 1; null means every file and archive is processed on
     * the calling thread.
     */
    private WorkerPool executor;
    private ProgressTracker progressTracker;

    // Per-thread count of nested begin/end archive calls.
    private static ThreadLocal nestingDepth = new ThreadLocal();

    /**
     * PendingMove entries queued by constructs that move files, drained in order by
     * purgePendingFiles.
     */
    private List pendingFiles;
    /**
     * When true, the outermost endArchive on a thread waits for all pool tasks before ending the
     * tracker.
     */
    private boolean awaitTasks = true;

    /**
     * The root profile is pushed first and the base path is fixed here. For example, with rootDir
     * /data/in and useParent true, basePath is the path of /data, so relative paths keep the
     * "in/..." component. With useParent false they start below /data/in.
     */
    public FileSystemCompiler(File rootDir, boolean useParent, Profile profile, int threadCount, boolean expandDirectories) {
        this.profileStack = new Stack();
        this.currentProfile = null;
        this.pendingFiles = new LinkedList();

        // Pushing the root before any other step means findProfile and findConstruct, which start
        // at level size() - 1, always have at least one profile to search.
        this.pushProfile(profile.root());
        this.settleTime = 30 * 1000;
        this.maxWaitTime = 10 * 60 * 1000;

        this.rootDir = rootDir;

        if (rootDir != null) {
            if (useParent) {
                // A root with no parent, such as a filesystem root, leaves basePath null.
                this.basePath = rootDir.getParentFile() == null ? null : Booleans.path(rootDir.getParentFile());
            } else {
                this.basePath = Booleans.path(rootDir);
            }
        }

        // Trimming one trailing "/" lets relativePath skip exactly one separator with
        // substring(basePath.length() + 1). For example, base "/data" and path "/data/in/a.txt"
        // give "in/a.txt".
        if (this.basePath != null && this.basePath.endsWith("/")) {
            this.basePath = this.basePath.substring(0, this.basePath.length() - 1);
        }

        this.processedCount = 0;
        this.completedCount = 0;
        this.startTime = 0;
        this.terminated = false;
        this.listeners = null;
        this.enabled = true;
        this.maxRetryTime = 1 * 24 * 60 * 60 * 1000;
        this.closed = false;

        this.threadCount = threadCount;

        // With a single thread, no pool is built and dispatchFile and processFileList work inline.
        if (this.threadCount > 1) {
            this.executor = new WorkerPool("FCP", this.threadCount, new WorkerListener(this));
        }

        this.expandDirectories = expandDirectories;
    }

    public boolean getExpandDirectories() {
        return this.expandDirectories;
    }

    public File getRootDir() {
        return this.rootDir;
    }

    public ProgressTracker getProgressTracker() {
        return this.progressTracker;
    }

    public void setProgressTracker(ProgressTracker progressTracker) {
        this.progressTracker = progressTracker;
    }

    /**
     * Listeners are kept in the order added and receive every callback in that order; there is no
     * way to remove one.
     */
    public void addListener(CompilerListener l) {
        if (this.listeners == null) {
            this.listeners = new Vector();
        }

        this.listeners.add(l);
    }

    private void notifyFileStarted(Construct construct, String path, long size) {
        if (this.listeners == null) return;

        for (int i = 0; i < this.listeners.size(); i++) {
            ((CompilerListener) this.listeners.get(i)).fileStarted(construct, path, size);
        }
    }

    private void notifyFileSkipped(Construct construct, String path, long size) {
        if (this.listeners == null) return;

        for (int i = 0; i < this.listeners.size(); i++) {
            ((CompilerListener) this.listeners.get(i)).fileSkipped(construct, path, size);
        }
    }

    private void notifyFileFailed(Construct construct, String path, long size) {
        if (this.listeners == null) return;

        for (int i = 0; i < this.listeners.size(); i++) {
            ((CompilerListener) this.listeners.get(i)).fileFailed(construct, path, size);
        }
    }

    /**
     * Synchronized, like notifyFileDone and incrementCount, so concurrent callers deliver these
     * callbacks one at a time.
     */
    synchronized private void notifyFileCompleted(Construct construct, String path, long size) {
        if (this.listeners == null) return;

        for (int i = 0; i < this.listeners.size(); i++) {
            ((CompilerListener) this.listeners.get(i)).fileCompleted(construct, path, size);
        }
    }

    private void notifyProgress(long length) {
        if (this.listeners == null) return;

        for (int i = 0; i < this.listeners.size(); i++) {
            ((CompilerListener) this.listeners.get(i)).progress(length);
        }
    }

    private void notifyDirectoryStarted(Construct construct, String path) {
        if (this.listeners == null) return;

        for (int i = 0; i < this.listeners.size(); i++) {
            ((CompilerListener) this.listeners.get(i)).directoryStarted(construct, path);
        }
    }

    synchronized private void incrementCount() {
        this.completedCount++;
    }

    synchronized private void notifyFileDone(Construct construct, String path, long size) {
        if (this.listeners == null) return;

        for (int i = 0; i < this.listeners.size(); i++) {
            ((CompilerListener) this.listeners.get(i)).fileDone(construct, path, size);
        }
    }

    private void notifyError(Construct construct, String errorMessage, Throwable exception) {
        if (this.listeners == null) return;

        for (int i = 0; i < this.listeners.size(); i++) {
            ((CompilerListener) this.listeners.get(i)).error(construct, errorMessage, exception);
        }
    }

    private void notifyDirectoryEnded(Construct construct, String path) {
        if (this.listeners == null) return;

        for (int i = 0; i < this.listeners.size(); i++) {
            ((CompilerListener) this.listeners.get(i)).directoryEnded(construct, path);
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public long getCompletedCount() {
        return this.completedCount;
    }

    synchronized private void terminate() {
        this.terminated = true;
    }

    /**
     * The flag is set before the pool stops, so loops that poll isTerminated, including the sleep
     * loops in the wait and retry methods, throw ExTerminated on their next check.
     */
    public void cancel() {
        this.terminate();

        if (this.executor != null) {
            this.executor.stop();
        }
    }

    synchronized public boolean isTerminated() {
        return this.terminated;
    }

    /**
     * Searches from the top of the stack down and pushes the profile it finds, making it current.
     * When processTraversal is later called with profilePushed true, it pops that profile again. A
     * missing name raises a checked Exception through sneakyThrow without declaring it.
     */
    public void selectProfile(String profileName) {
        Profile profile = this.findProfile(profileName, this.profileStack.size() - 1);
        if (profile == null) {
            throw sneakyThrow(new Exception("Profile not found: " + profileName));
        }

        this.pushProfile(profile);
    }

    /**
     * Recursive search from the given level down to the bottom. For a stack [root, A], level 1
     * asks A, then level 0 asks root, and null is returned only when both lack the name.
     */
    private Profile findProfile(String profileName, int level) {
        Profile profile = ((Profile) this.profileStack.get(level)).profile(profileName);
        if (profile != null) {
            return profile;
        }

        if (level == 0) {
            return null;
        }

        return this.findProfile(profileName, level - 1);
    }

    private void pushProfile(Profile profile) {
        this.profileStack.push(profile);
        this.currentProfile = profile;
    }

    /**
     * Popping the root pushed by the constructor empties the stack, and peek then throws
     * EmptyStackException.
     */
    public void popProfile() {
        this.profileStack.pop();
        this.currentProfile = (Profile) this.profileStack.peek();
    }

    /**
     * Counts parent steps from dir up to rootDir. With rootDir /r, the dir /r/a/b gives 2 and /r
     * gives 0, while a dir outside the root runs out of parents and gives -1. File.equals compares
     * path names, so a relative and an absolute form of the same directory do not match.
     */
    public int depthBelowRoot(File dir) {
        int parentDepth = 0;

        while (!dir.equals(this.rootDir)) {
            dir = dir.getParentFile();
            if (dir == null) {
                return -1;
            }

            parentDepth++;
        }

        return parentDepth;
    }

    public void setAwaitTasks(boolean awaitTasks) {
        this.awaitTasks = awaitTasks;
    }

    public Construct findConstruct(String constructName) {
        Construct construct = this.findConstructFrom(constructName,  this.profileStack.size() - 1);
        if (construct == null) {
            throw sneakyThrow(new Exception("Construct not found: " + constructName));
        }

        return construct;
    }

    private Construct findConstructFrom(String constructName, int level) {
        Construct construct = ((Profile) this.profileStack.get(level)).construct(constructName);
        if (construct != null) {
            return construct;
        }

        if (level == 0) {
            return null;
        }

        return this.findConstructFrom(constructName, level - 1);
    }

    /**
     * Runs the full walk with a RootTraversal started at rootDir.
     */
    public boolean process(ContentHandler contentHandler, boolean archive, boolean raiseOnError)
        throws ConstructMetadata.ConstructMetadataException,
        FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
        CsumMismatchException, IOException, InterruptedException {

        RootTraversal traversal = new RootTraversal(this.rootDir);
        return this.process(traversal, contentHandler, archive, raiseOnError);
    }

    public boolean process(Traversal traversal, ContentHandler contentHandler, boolean archive, boolean raiseOnError)
        throws ConstructMetadata.ConstructMetadataException,
        FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
        CsumMismatchException, IOException, InterruptedException {

        return this.processTraversal(traversal, contentHandler, archive, raiseOnError, false);
    }

    /**
     * Drives the walk. Each step lets the current profile pick a construct; if there is none, the
     * entry is skipped, and otherwise the construct compiles it. The method returns false on the
     * first failed compile and true once the traversal is exhausted. If profilePushed is true, the
     * profile pushed by the caller is popped after the first step or on early failure, so it
     * governs only that first entry.
     */
    public boolean processTraversal(Traversal traversal, ContentHandler contentHandler,
        boolean archive, boolean raiseOnError, boolean profilePushed)
        throws ConstructMetadata.ConstructMetadataException,
        FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
        CsumMismatchException, IOException, InterruptedException {

        boolean success;

        while (traversal.hasNext()) {
            this.processedCount++;

            // processedCount is never reset, so the abort check runs at counts 10, 20, 30 and so
            // on, counted across calls.
            if ((this.processedCount % 10) == 0) {
                Task.checkAbort();
            }

            Construct construct = this.currentProfile.match(this, traversal);

            if (construct != null) {
                success = construct.compile(this, traversal, contentHandler, archive, raiseOnError);
                if (!success) {
                    if (profilePushed) {
                        this.popProfile();
                    }
                    return false;
                }
            } else {
                traversal.skip();
            }

            // Clearing profilePushed stops later steps from popping again, which would remove
            // profiles the caller did not push.
            if (profilePushed) {
                this.popProfile();
                profilePushed = false;
            }
        }

        if (profilePushed) {
            this.popProfile();
        }

        return true;
    }

    /**
     * Maps an absolute path to one relative to basePath. With base "/data": "/data/in/x" gives
     * "in/x", and "/data" itself gives "data", its last segment. A path that does not start with
     * basePath plus one separator gives a wrong result, or throws StringIndexOutOfBoundsException
     * if it is shorter than the base.
     */
    private String relativePath(String path) {
        if (this.basePath == null) {
            return path;
        } else if (path.equals(this.basePath)) {
            int index = path.lastIndexOf("/");
            if (index == -1) {
                return path;
            } else {
                return path.substring(index + 1);
            }
        } else {
            return path.substring(this.basePath.length() + 1);
        }
    }

    /**
     * Returns the directory of path2 relative to path1. For path1 "a" and path2 "a/b/c.txt", the
     * dir is "a/b" and the result is "b". For "a/c.txt" the dir equals path1, so the result is
     * null, and so is it when path2 is not longer than path1. A null path1 returns path2 whole.
     */
    private String parentPath(String path1, String path2) {
        if (path1 == null) {
            return path2;
        }

        if (path2.length() <= path1.length()) {
            return null;
        }

        int index = path2.lastIndexOf("/");
        if (index == -1) {
            return null;
        }

        String dir = path2.substring(0, index);
        if (dir.equals(path1)) {
            return null;
        } else {
            return dir.substring(path1.length() + 1);
        }
    }

    /**
     * Only the outermost call on a thread begins the tracker; nested calls only raise the
     * per-thread depth. For example, processFileInto sets depth 1, a nested call on the same
     * thread sets 2, and that call's endArchive lowers it back to 1 without ending the tracker.
     * Nothing is counted when there is no tracker.
     */
    private void beginArchive(File file) {
        if (this.progressTracker == null) return;

        Integer depth = (Integer) nestingDepth.get();
        if (depth != null) {
            nestingDepth.set(new Integer(depth.intValue() + 1));
            return;
        }

        nestingDepth.set(new Integer(1));

        try {
            this.progressTracker.begin(file.getAbsoluteFile());
        } catch (Throwable t) {
            // If begin fails, endArchive unwinds the depth just set and rethrows the failure.
            this.endArchive(t);
        }
    }

    /**
     * Ends one begin/end pair and always rethrows a non-null error after its bookkeeping. Only the
     * call that brings the depth down from 1 waits for pool tasks (if awaitTasks is set) and ends
     * the tracker. An error passed in takes precedence over a failure raised while waiting or
     * ending.
     */
    private void endArchive(Throwable error) {
        if (this.progressTracker == null) {
            if (error != null) {
                throw sneakyThrow(error);
            }
            return;
        }

        Integer depth = (Integer) nestingDepth.get();
        if (depth == null) {
            if (error != null) {
                throw sneakyThrow(error);
            }
            return;
        }

        if (depth.intValue() > 1) {
            nestingDepth.set(new Integer(depth.intValue() - 1));
            if (error != null) {
                throw sneakyThrow(error);
            }
            return;
        }

        try {
            if ((this.executor != null) && (this.awaitTasks)) {
                this.executor.awaitCompletion();
            }

            this.progressTracker.end();
        } catch (Throwable t) {
            if (error == null) {
                error = t;
            }
        } finally {
            // Removing the entry in finally means the next outermost beginArchive on this thread
            // starts fresh at depth 1, even if end threw.
            nestingDepth.remove();
        }

        if (error != null) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Between beginArchive and endArchive, the only work is queueing a move of this single file
     * when the construct moves files. Any throwable goes to endArchive, which rethrows it after
     * balancing the depth.
     */
    public void processFile(Construct construct, String path, File file,
        ContentHandler contentHandler, boolean updateIndex, boolean raiseOnError)
        throws FileSystemCompiler.ExTerminated {

        if (this.isTerminated()) {
            throw new FileSystemCompiler.ExTerminated();
        }

        this.beginArchive(file);

        try {
            if (construct.movesFiles()) {
                this.addPendingFiles(construct.pendingMoves(this.rootDir, ListUtils.toList(new File[]{file})));
            }

            this.endArchive(null);
        } catch (Throwable t) {
            this.endArchive(t);
        }
    }

    public void processFileInto(Construct construct, String path,
        File file, ContentHandler contentHandler, FileMetadata targetMetadata,
        boolean updateIndex, boolean raiseOnError) {

        if (this.isTerminated()) {
            throw sneakyThrow(new FileSystemCompiler.ExTerminated());
        }

        // The namespace is written into the caller's metadata object, so the caller sees the
        // change.
        targetMetadata.setNamespace(construct.namespace());

        this.beginArchive(file);

        try {
            if (construct.isArchive()) {
                // An archive construct must consume content; otherwise the Exception raised here
                // reaches endArchive and is rethrown unchecked.
                if (!construct.consumesContent()) {
                    throw new Exception("Archive requested but content consumption is disabled for construct '" + construct.name() + "'");
                }

                // An archive construct wraps the single file in a one-element list and archives
                // it, and the archive's MIME type is set later in processFileList. Any other
                // construct gets its own type and goes through the per-file retry loop.
                this.processListEntry(construct, path, file,
                    construct.compressionLevel(), targetMetadata,
                    contentHandler, this.progressTracker,
                    updateIndex, raiseOnError);
            } else {
                targetMetadata.setType(construct.type());

                this.processWithRetry(construct, path, file,
                    targetMetadata, contentHandler,
                    this.progressTracker,
                    updateIndex, raiseOnError);
            }

            this.endArchive(null);
        } catch (Throwable t) {
            this.endArchive(t);
        }
    }

    /**
     * Returns normally only so that the caller's loop tries again. It throws the original error
     * once more than maxRetryTime has passed since operationStartTime, or ExTerminated if the
     * compiler was cancelled. Otherwise it reports the error to listeners, with the path as the
     * message, and waits about ten seconds before returning.
     */
    private void retryAfterFailure(Construct construct, String path, Throwable error,
        long operationStartTime) {

        try {
            if (this.isTerminated()) {
                throw new FileSystemCompiler.ExTerminated();
            }

            long now = Clock.now();
            if ((now - operationStartTime) > this.maxRetryTime) {
                throw error;
            }

            this.notifyError(construct, path, error);

            // Ten one-second sleeps (i = 0, 1000, ..., 9000), with cancellation checked before
            // each one, so cancel interrupts the wait within about a second.
            for (long i = 0; i < (10 * 1000); i += (1 * 1000)) {
                if (this.isTerminated()) {
                    throw new FileSystemCompiler.ExTerminated();
                }

                Thread.sleep(1 * 1000);
            }

            this.notifyDirectoryEnded(construct, path);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same as processFilesWithPrefix, using the compiler's own basePath as the prefix.
     */
    public void processFiles(Construct construct, List files,
        ContentHandler contentHandler, FileMetadata attributes, boolean updateIndex,
        boolean raiseOnError)
        throws FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
        CsumMismatchException, IOException, InterruptedException {

        this.processFilesWithPrefix(construct, this.basePath, files, contentHandler, attributes, updateIndex, raiseOnError);
    }

    /**
     * Archive constructs turn the whole list into one archive. Other constructs process each file
     * on its own through the retry loop, stopping at the first that returns false. The construct's
     * namespace is attached only when it is non-empty, creating the metadata object if the caller
     * passed null.
     */
    public void processFilesWithPrefix(Construct construct, String basePath,
        List files, ContentHandler contentHandler, FileMetadata attributes,
        boolean updateIndex, boolean raiseOnError)
        throws FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
        CsumMismatchException, IOException, InterruptedException {

        if (this.isTerminated()) {
            throw new FileSystemCompiler.ExTerminated();
        }

        if (Strings.notEmpty(construct.namespace())) {
            if (attributes == null) {
                attributes = new FileMetadata();
            }

            attributes.setNamespace(construct.namespace());
        }

        boolean rc = false;

        if (construct.isArchive()) {
            rc = this.processFileListWithRetry(construct, basePath, files,
                construct.compressionLevel(), attributes, contentHandler,
                this.progressTracker, updateIndex, raiseOnError);
        } else {
            if (attributes == null) {
                attributes = new FileMetadata();
            }

            for (int i = 0; i < files.size(); i++) {
                File file = (File) files.get(i);
                // The entry path is the prefix plus the platform separator plus the file name. For
                // example, "/data" and x.txt give "/data" + File.separator + "x.txt".
                rc = this.processWithRetry(construct, basePath + SEPARATOR + file.getName(), file,
                    attributes, contentHandler,
                    this.progressTracker,
                    updateIndex, raiseOnError);

                if (!rc) {
                    break;
                }
            }
        }
    }

    /**
     * Binds this compiler and the given tracker to progress-reporting wrappers around a stream;
     * runArchiveList's producers and addToArchive use them to report bytes.
     */
    private ProgressOutputStream wrapOutputStream(OutputStream outputStream, ProgressTracker progressTracker) {
        return new ProgressOutputStream(new OutputProgressListener(this, progressTracker), outputStream, -1L, false);
    }

    private ProgressStream wrapInputStream(Stream inputStream, ProgressTracker progressTracker) {
        return new ProgressStream(new InputProgressListener(this, progressTracker), inputStream, false);
    }

    /**
     * Retries processPath on TransientFailure or TransientIOFailure. startTime is taken once, so
     * the one-day budget covers every attempt on this path, while each recursive call for a child
     * starts its own budget.
     */
    private boolean processWithRetry(Construct construct, String path, File file,
        FileMetadata targetMetadata, ContentHandler contentHandler, ProgressTracker progressTracker,
        boolean updateIndex, boolean raiseOnError) throws FileSystemCompiler.ExTerminated,
        ServerClient.ExNotConnected, IOException, InterruptedException {

        long startTime = Clock.now();

        boolean retry = true;
        while (retry) {
            try {
                if (false) {
                    throw (TransientFailure) null;
                }

                return this.processPath(construct, path, file,
                    targetMetadata, contentHandler,
                    progressTracker, updateIndex,
                    raiseOnError);
            } catch (TransientFailure error) {
                this.retryAfterFailure(construct, path, error, startTime);
            } catch (TransientIOFailure error) {
                this.retryAfterFailure(construct, path, error, startTime);
            }
        }

        return false;
    }

    /**
     * Directories are descended: plain directories always, symbolic links to directories only when
     * expandDirectories is set. A directory with children recurses through processWithRetry for
     * each child and stops at the first false. A directory with no children is dispatched as a
     * single item using the inherited metadata.
     */
    private boolean processPath(Construct construct, String path, File file,
        FileMetadata targetMetadata, ContentHandler contentHandler, ProgressTracker progressTracker,
        boolean updateIndex, boolean raiseOnError) throws FileSystemCompiler.ExTerminated,
        ServerClient.ExNotConnected, IOException, InterruptedException {

        if (this.isTerminated()) {
            throw new FileSystemCompiler.ExTerminated();
        }

        boolean traverse = false;
        if (Booleans.isSymbolicLink(file)) {
            if (this.expandDirectories && file.isDirectory()) {
                traverse = true;
            }
        } else {
            if (file.isDirectory()) {
                traverse = true;
            }
        }

        if (traverse) {
            File[] childFiles = Booleans.listFiles(file);
            int childFileCount = ArrayUtil.length(childFiles);

            if (childFileCount > 0) {
                for (int i = 0; i < childFiles.length; i++) {
                    File child = childFiles[i];

                    // Child paths append the platform separator and the child's name; for example,
                    // "in" and "a.txt" give "in" + File.separator + "a.txt".
                    boolean rc = this.processWithRetry(construct, path + SEPARATOR + child.getName(),
                        child, targetMetadata, contentHandler,
                        progressTracker,
                        updateIndex, raiseOnError);

                    if (!rc) {
                        return false;
                    }
                }
            } else {
                this.dispatchFile(construct, path, file, targetMetadata,
                    contentHandler, progressTracker,
                    updateIndex, raiseOnError);
            }
        } else {
            String filePath = Booleans.path(file);
            long fileSize = Booleans.length(file);

            // The started event fires before the accept test, so every non-directory entry gets
            // either a dispatch or a completed event after it.
            this.notifyFileStarted(construct, filePath, fileSize);

            if (construct.accept(this, file)) {
                // A file that is still changing after maxWaitTime makes this call return false,
                // which also stops the loop over its siblings in the caller.
                if (!this.waitUntilSettled(construct, file)) {
                    return false;
                }

                // Accepted files get their own metadata, built from the shared template with this
                // file's path, time, size and content.
                this.dispatchFile(construct, path, file, this.buildTargetMetadata(targetMetadata, file),
                    contentHandler, progressTracker,
                    updateIndex, raiseOnError);
            } else {
                // A rejected file is reported as completed, and the tracker's second counter is
                // advanced by one.
                this.notifyFileCompleted(construct, filePath, fileSize);
                if (progressTracker != null) {
                    progressTracker.update(0,1,0);
                }
            }
        }

        return true;
    }

    /**
     * Runs processSingleFile inline when there is no pool; otherwise it submits a FileTask and
     * returns without waiting, and the outermost endArchive or shutdownExecutor waits for it
     * later.
     */
    private void dispatchFile(Construct construct, String path, File file,
        FileMetadata targetMetadata, ContentHandler contentHandler, ProgressTracker progressTracker,
        boolean updateIndex, boolean raiseOnError) {

        if (this.executor == null) {
            this.processSingleFile(construct, path, targetMetadata, file,
                contentHandler, progressTracker, updateIndex,
                raiseOnError);
        } else {
            this.executor.submit(new FileTask(this, construct, path,
                targetMetadata, file, contentHandler,
                progressTracker, updateIndex,
                raiseOnError));
        }
    }

    /**
     * Fills per-file fields on copy() of the given metadata: path, last-modified time, size and a
     * FileContent over the file.
     */
    private FileMetadata buildTargetMetadata(FileMetadata sourceMetadata, File file) {
        FileMetadata targetMetadata = sourceMetadata.copy();
        targetMetadata.setPath(Booleans.path(file));
        targetMetadata.setModified(new Date(Booleans.lastModified(file)));
        targetMetadata.setSize(Booleans.length(file));
        targetMetadata.setContent(new FileContent(file));
        return targetMetadata;
    }

    /**
     * Hands the file to the content handler under its relativePath and then updates listeners and
     * the tracker. Errors are rethrown with the path and construct name when raiseOnError is set,
     * and are otherwise swallowed, leaving rc false. If the error is rethrown, none of the
     * listener or tracker updates below run.
     */
    private boolean processSingleFile(Construct construct, String path,
        FileMetadata targetMetadata, File file, ContentHandler contentHandler,
        ProgressTracker progressTracker, boolean updateIndex,
        boolean raiseOnError) {

        String filePath = Booleans.path(file);
        long fileSize = Booleans.length(file);
        String relativePath = this.relativePath(path);
        // Read before consume runs, so the decision below uses the length the metadata had on
        // entry.
        boolean sourceSizeUnknown = targetMetadata.getLength() < 0;
        boolean rc = false;

        try {
            rc = contentHandler.consume(construct, relativePath, targetMetadata,
                new FileContentProducer(this, this.rootDir, file,
                    construct, filePath, fileSize,
                    updateIndex, progressTracker,
                    raiseOnError, path));
        } catch (Throwable error) {
            if (raiseOnError) {
                throw sneakyThrow(new Exception("Error processing file: " +
                    path + " [construct: " +
                    construct.name() + "]: " +
                    error.getClass() + ": " +
                    error.getMessage(), error));
            }
        }

        // A rejected or failed file counts as completed with tracker update (0,1,0). An accepted
        // file is counted and reported done here only when its size was unknown, the construct
        // reports on submit, or the construct does not consume content; in other cases this method
        // reports nothing for the file.
        if (!rc) {
            this.notifyFileCompleted(construct, filePath, fileSize);
            if (progressTracker != null) {
                progressTracker.update(0,1,0);
            }
        } else {
            if (sourceSizeUnknown || construct.reportOnSubmit() || !construct.consumesContent()) {
                this.incrementCount();
                this.notifyFileDone(construct, filePath, fileSize);
            }
        }

        // The first tracker counter advances on every path that returns normally, whether the file
        // was accepted or not.
        if (progressTracker != null) {
            progressTracker.update(1,0,0);
        }

        return rc;
    }

    private boolean processListEntry(Construct construct, String path,
        File file, int compressionLevel, FileMetadata targetMetadata,
        ContentHandler contentHandler, ProgressTracker progressTracker,
        boolean updateIndex, boolean raiseOnError)
        throws ServerClient.ExNotConnected, CsumMismatchException,
        IOException {

        List files = new ArrayList(1);
        files.add(file);

        return this.processFileListWithRetry(construct, path, files,
            compressionLevel, targetMetadata, contentHandler,
            progressTracker, updateIndex, raiseOnError);
    }

    /**
     * Same retry scheme as processWithRetry, around building one archive from the list.
     */
    private boolean processFileListWithRetry(Construct construct, String path,
        List files, int compressionLevel, FileMetadata targetMetadata,
        ContentHandler contentHandler, ProgressTracker progressTracker,
        boolean updateIndex, boolean raiseOnError)
        throws ServerClient.ExNotConnected, CsumMismatchException,
        IOException {

        long startTime = Clock.now();

        boolean retry = true;
        while (retry) {
            try {
                return this.processFileList(construct, path, files,
                    compressionLevel, targetMetadata,
                    contentHandler, progressTracker,
                    updateIndex, raiseOnError);
            } catch (TransientFailure error) {
                this.retryAfterFailure(construct, path, error, startTime);
            } catch (TransientIOFailure error) {
                this.retryAfterFailure(construct, path, error, startTime);
            }
        }

        return false;
    }

    /**
     * Prepares archive metadata and then archives inline or on the pool. It always returns true,
     * because pool work finishes later. The modification time is the newest one across all files
     * and their descendants; for example, files at 100 and 250 with a child at 300 give 300. An
     * empty list leaves it at -1.
     */
    private boolean processFileList(Construct construct, String path,
        List files, int compressionLevel, FileMetadata targetMetadata,
        ContentHandler contentHandler, ProgressTracker progressTracker,
        boolean updateIndex, boolean raiseOnError)
        throws TransientFailure, ServerClient.ExNotConnected,
        CsumMismatchException, IOException {

        if (targetMetadata == null) {
            targetMetadata = new FileMetadata();
        }

        long lastModified = -1;
        for (int i = 0; i < files.size(); i++) {
            File file = (File) files.get(i);
            lastModified = latestModified(file, lastModified);
        }

        ArchiveFormat format = construct.archiveFormat();
        // Only TAR is changed: with compressionLevel above 0 it becomes TAR_GZ. Every other format
        // is kept as the construct gives it.
        switch (format) {
            case TAR:
                if (compressionLevel > 0) {
                    format = ArchiveFormat.TAR_GZ;
                }
                break;
        }

        targetMetadata.setType(format.mimeType());
        targetMetadata.setModified(new Date(lastModified));

        // Construct properties only fill in when the metadata has none of its own; existing
        // properties are never overwritten.
        if ((construct.properties() != null) && (targetMetadata.properties() == null)) {
            targetMetadata.setProperties(construct.properties());
        }

        if (this.executor == null) {
            this.processArchiveList(construct, path, targetMetadata, files,
                compressionLevel, contentHandler, progressTracker,
                updateIndex, raiseOnError);
        } else {
            this.executor.submit(new ArchiveTask(this, construct, path,
                targetMetadata, files, compressionLevel,
                contentHandler, progressTracker,
                updateIndex, raiseOnError));
        }

        return true;
    }

    /**
     * Reads the type set by processFileList and passes the first file's path, together with all
     * the files, to an ArchiveContentProducer that the content handler consumes under the relative
     * path.
     */
    private void processArchiveList(Construct construct, String path,
        FileMetadata targetMetadata, List files, int compressionLevel,
        ContentHandler contentHandler, ProgressTracker progressTracker,
        boolean updateIndex, boolean raiseOnError)
        throws TransientFailure, ServerClient.ExNotConnected,
        CsumMismatchException, IOException {

        String relativePath = this.relativePath(path);
        String type = targetMetadata.getType();

        File firstFile = Booleans.first(files);
        String firstFilePath = Booleans.path(firstFile);

        contentHandler.consume(construct, relativePath, targetMetadata,
            new ArchiveContentProducer(this, this.rootDir, files,
                construct, compressionLevel, firstFilePath,
                progressTracker, type));
    }

    /**
     * Recursive maximum of modification times over a file and everything below it. Each child call
     * receives the running maximum, so it returns at least that value. An unlistable directory
     * (null listing) contributes only its own time.
     */
    private static long latestModified(File file, long lastModified) {
        long fileLastModified = Booleans.lastModified(file);
        if (fileLastModified > lastModified) {
            lastModified = fileLastModified;
        }

        if (file.isDirectory()) {
            File[] childFiles = Booleans.listFiles(file);

            if (childFiles != null) {
                for (int i = 0; i < childFiles.length; i++) {
                    File childFile = childFiles[i];
                    long childLastModified = latestModified(childFile, lastModified);
                    if (childLastModified > lastModified) {
                        lastModified = childLastModified;
                    }
                }
            }
        }

        return lastModified;
    }

    /**
     * Adds a file or tree to the archive, naming entries with "/" whatever the platform. Archiving
     * dir "in" that holds "a/b.txt" yields the entry "in/a/b.txt". The fileNamePrefix reaches only
     * a top-level file, because children are passed null. When isEnabled is true, a missing or
     * unreadable entry is reported to listeners through directoryStarted and skipped.
     */
    private void addToArchive(Construct construct, ProgressTracker progressTracker,
        ArchiveWriter archiver, String path, File file, String fileNamePrefix)
        throws ArchiveXmlOutput.ExInvalidType, FileSystemCompiler.ExTerminated,
        ServerClient.ExNotConnected, IOException {

        if (this.isEnabled() && (!Booleans.exists(file) || !file.canRead())) {
            this.notifyDirectoryStarted(construct, Booleans.path(file));
            return;
        }

        if (this.isTerminated()) {
            throw new FileSystemCompiler.ExTerminated();
        }

        if (file.isDirectory()) {
            if (path == null) {
                path = file.getName();
            } else {
                path = path + "/" + file.getName();
            }

            File[] childFiles = Booleans.listFiles(file);

            if (ArrayUtil.length(childFiles) > 0) {
                for (int i = 0; i < childFiles.length; i++) {
                    this.addToArchive(construct, progressTracker, archiver, path,
                        childFiles[i], null);
                }
            } else {
                // An empty directory gets its own entry, with a trailing "/", only if the
                // construct includes empty directories; otherwise nothing is written for it. For a
                // directory entry the size reported to listeners is 0.
                if (construct.includeEmptyDirectories()) {
                    path = path + "/";
                    String filePath = Booleans.path(file);
                    long fileSize = 0;
                    if (file.isFile()) {
                        fileSize = Booleans.length(file);
                    }

                    this.notifyFileStarted(construct, filePath, fileSize);
                    archiver.addDirectory(path);
                    this.notifyFileDone(construct, filePath, fileSize);

                    if (progressTracker != null) {
                        progressTracker.update(1,0,0);
                    }
                }
            }
        } else {
            if (path == null) {
                path = file.getName();
            } else {
                path = path + "/" + file.getName();
            }

            String filePath = Booleans.path(file);
            long fileSize = 0;
            if (file.isFile()) {
                fileSize = Booleans.length(file);
            }

            this.notifyFileStarted(construct, filePath, fileSize);

            // The source stream is wrapped so read bytes reach the progress listener, and it is
            // closed in finally even when addFile throws.
            FileStream bs = new FileStream(file);
            try {
                archiver.addFile(fileNamePrefix,
                    path,
                    this.wrapInputStream(bs, progressTracker));
            } finally {
                bs.close();
            }

            this.notifyFileDone(construct, filePath, fileSize);

            if (progressTracker != null) {
                progressTracker.update(1,0,0);
            }
        }
    }

    /**
     * Depth-first check that a whole tree has settled. Each entry, directories included, waits in
     * waitUntilSettled before its children are checked, and the check stops at the first entry
     * that does not settle.
     */
    public boolean isReadyTree(Construct construct, File dir)
        throws FileSystemCompiler.ExTerminated, InterruptedException {

        if (!this.waitUntilSettled(construct, dir)) {
            return false;
        }

        if (dir.isDirectory()) {
            File[] files = Booleans.listFiles(dir);

            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!this.isReadyTree(construct, files[i])) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Three cases, shown with settleTime 30,000 ms. A file modified 40 s ago returns true at once.
     * A modification time more than 30 s in the future goes to waitUntilStable. Otherwise the file
     * is polled once a second, reporting it skipped each time, until its age reaches settleTime; a
     * file modified 10 s ago takes about 20 polls. After maxWaitTime (600 polls by default) the
     * method returns false.
     */
    public boolean waitUntilSettled(Construct construct, File file)
        throws FileSystemCompiler.ExTerminated, InterruptedException {

        if ((this.maxWaitTime == 0) || (this.settleTime == 0)) {
            return true;
        }

        long time = 0;
        long now = Clock.now();

        if ((now - Booleans.lastModified(file)) >= this.settleTime) {
            return true;
        } else if (Booleans.lastModified(file) > (now + this.settleTime)) {
            return this.waitUntilStable(construct, file);
        } else {
            while (time < this.maxWaitTime) {
                this.notifyFileSkipped(construct, Booleans.path(file), Booleans.length(file));

                Thread.sleep(1 * 1000);
                if (this.isTerminated()) {
                    throw new FileSystemCompiler.ExTerminated();
                }

                time += (1 * 1000);
                now = Clock.now();
                if ((now - Booleans.lastModified(file)) >= this.settleTime) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Used when modification times cannot be compared with the clock. The method sleeps settleTime
     * in one-second steps and then compares the file's time with the last one seen: unchanged
     * returns true, and changed becomes the new baseline. With the defaults, at most 600,000 /
     * 30,000 = 20 rounds run. A settleTime that is not a whole number of seconds is rounded up by
     * the inner loop.
     */
    private boolean waitUntilStable(Construct construct, File file)
        throws FileSystemCompiler.ExTerminated, InterruptedException {

        long time = 0;
        long modified;

        long lastModified = Booleans.lastModified(file);

        while (time < this.maxWaitTime) {
            long i = 0;

            while (i < this.settleTime) {
                this.notifyFileSkipped(construct, Booleans.path(file), Booleans.length(file));

                Thread.sleep(1 * 1000);
                if (this.isTerminated()) {
                    throw new FileSystemCompiler.ExTerminated();
                }

                i += (1 * 1000);
            }

            modified = Booleans.lastModified(file);
            if (modified == lastModified) {
                return true;
            } else {
                lastModified = modified;
                time += this.settleTime;
            }
        }

        return false;
    }

    public void setSettleTime(long time) {
        this.settleTime = time;
    }

    /**
     * Waits for submitted tasks and stops the pool in finally, so the pool stops even if waiting
     * throws.
     */
    public void shutdownExecutor() {
        if (this.executor == null) {
            return;
        }

        try {
            this.executor.awaitCompletion();
        } finally {
            this.executor.stop();
        }
    }

    /**
     * Appends moves and, once 5000 or more are pending, purges the oldest 1000. For example, a
     * list that reaches 5,200 drops to 4,200.
     */
    public void addPendingFiles(List files) throws IOException {
        if (CollectionUtil.isEmpty(files)) {
            return;
        }

        this.pendingFiles = CollectionUtil.append(this.pendingFiles, files);

        if (!this.pendingFiles.isEmpty()) {
            if (this.pendingFiles.size() >= 5000) {
                System.out.println("FCP: Files awaiting move have reached purge threshold (5000). Moving first 1000 files.");
                this.purgePendingFiles(1000);
            }
        }
    }

    /**
     * Purges every entry, then clears the list in finally so it is empty even if the purge throws
     * part way.
     */
    public void flushPendingFiles() throws IOException {
        try {
            this.purgePendingFiles(Long.MAX_VALUE);
        } finally {
            this.pendingFiles.clear();
        }
    }

    /**
     * Walks entries in queue order, removing each one visited, and stops once threshold entries
     * have been seen; null entries count toward it. For an entry that was moved and asks for its
     * parent to be removed, the old parent is deleted only when it is an empty directory, and
     * never when it is the root itself.
     */
    synchronized public void purgePendingFiles(long threshold) throws IOException {
        if (CollectionUtil.isEmpty(this.pendingFiles)) {
            return;
        }

        long fileCount = 0;
        String parentPath;
        File path;
        File files[];
        PendingMove fileEntry;

        Iterator i = this.pendingFiles.iterator();
        while (i.hasNext()) {
            fileEntry = (PendingMove) i.next();
            fileCount++;

            if (fileEntry != null) {
                if (fileEntry.isMoved() && fileEntry.removeParent()) {
                    parentPath = fileEntry.source().getParent();
                    if (!Strings.equal(parentPath, this.rootDir.getAbsolutePath())) {
                        path = new File(parentPath);
                        files = path.listFiles();

                        if (path.isDirectory() && (files.length == 0)) {
                            Booleans.delete(this.rootDir, path, false, null);
                        }
                    }
                }
            }

            i.remove();

            if (fileCount >= threshold) {
                return;
            }
        }
    }

    public void setPurgeEnabled(boolean purgeEnabled) {
        this.purgeEnabled = purgeEnabled;
    }

    /**
     * Static entry points that take the compiler explicitly and forward to its private methods:
     * processing, archiving, path and listener helpers.
     */
    public static boolean runSingleFile(FileSystemCompiler compiler, Construct construct, String path,
        FileMetadata targetMetadata, File file, ContentHandler contentHandler, ProgressTracker progressTracker,
        boolean updateIndex, boolean raiseOnError) {
        return compiler.processSingleFile(construct, path, targetMetadata, file, contentHandler,
            progressTracker, updateIndex, raiseOnError);
    }

    public static void runArchiveList(FileSystemCompiler compiler, Construct construct, String path,
        FileMetadata targetMetadata, List files, int compressionLevel, ContentHandler contentHandler,
        ProgressTracker progressTracker, boolean updateIndex, boolean raiseOnError)
        throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException, IOException {
        compiler.processArchiveList(construct, path, targetMetadata, files, compressionLevel,
            contentHandler, progressTracker, updateIndex, raiseOnError);
    }

    public static void fireProgress(FileSystemCompiler compiler, long length) {
        compiler.notifyProgress(length);
    }

    public static void fireFileFailed(FileSystemCompiler compiler, Construct construct, String path, long size) {
        compiler.notifyFileFailed(construct, path, size);
    }

    /**
     * Reads the flag set by setPurgeEnabled; it is false until that setter is called.
     */
    public static boolean isPurgeEnabled(FileSystemCompiler compiler) {
        return compiler.purgeEnabled;
    }

    public static ProgressOutputStream wrapOutput(FileSystemCompiler compiler, OutputStream outputStream,
        ProgressTracker progressTracker) {
        return compiler.wrapOutputStream(outputStream, progressTracker);
    }

    public static void countCompleted(FileSystemCompiler compiler) {
        compiler.incrementCount();
    }

    public static void fireFileDone(FileSystemCompiler compiler, Construct construct, String path, long size) {
        compiler.notifyFileDone(construct, path, size);
    }

    public static void fireFileStarted(FileSystemCompiler compiler, Construct construct, String path, long size) {
        compiler.notifyFileStarted(construct, path, size);
    }

    /**
     * Exposes parentPath; see its examples for null and relative results.
     */
    public static String relativeParent(FileSystemCompiler compiler, String path1, String path2) {
        return compiler.parentPath(path1, path2);
    }

    public static void archiveFile(FileSystemCompiler compiler, Construct construct, ProgressTracker progressTracker,
        ArchiveWriter archiver, String path, File file, String fileNamePrefix)
        throws ArchiveXmlOutput.ExInvalidType, FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
        IOException {
        compiler.addToArchive(construct, progressTracker, archiver, path, file, fileNamePrefix);
    }

    /**
     * Thrown when work is asked of a compiler that has been cancelled.
     */
    public static class ExTerminated extends Exception {
        public ExTerminated() {
            super("File system compiler terminated");
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable is thrown unchanged at runtime. The
        // declared RuntimeException return type lets callers write "throw sneakyThrow(...)" so the
        // compiler treats the branch as ending there.
        throw (T) thrown;
    }
}

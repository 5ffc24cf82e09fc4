package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Provides a means to execute a command line or external program from Java.
 * Handles stdin, stdout and stderr.
 */
public class OsCommand {

    public static final int SUCCESS = 0;

    /**
     * Creates the command object with no parameters.
     */
    public OsCommand() {
    }

    /**
     * Convenience method that allows one to specify a command line as a String.
     */
    public OsCommand(String command) {
        this();
        setCommand(command);
    }

    /**
     * Convenience method that allows one to specify a command as an
     * argument array.
     */
    public OsCommand(String[] command) {
        this();
        setCommandArray(command);
    }


    /**
     * Sets the command line to run through the platform shell
     * (cmd.exe /C on Windows, /bin/sh -c otherwise).
     */
    public void setCommand(String command) {
        // Running through the shell lets pipes, redirection and wildcards in the command line take
        // effect.
        if (Props.isWindows()) {
            cmdArray_ = new String[] { "cmd.exe", "/C", command };
        } else {
            cmdArray_ = new String[] { "/bin/sh", "-c", command };
        }
    }

    /**
     * Provides the array of strings with which to execute the command.
     */
    public void setCommandArray(String[] cmdArray) {
        // No shell is involved; each element is passed as one argument. The array reference is
        // kept, so later changes to it affect later runs.
        cmdArray_ = cmdArray;
    }

    /**
     * Set environment variables for the command.
     * @param envp the environment listed as a sequence of
     *             name=value strings
     */
    public void setEnvironment(String[] envp) {
        // Left null, the child inherits the parent's environment, as Runtime.exec does.
        envp_ = envp;
    }

    /**
     * Sets the working directory of the child process.  If this method is
     * not called, the working directory of the parent process is used.
     */
    public void setWorkingDir(File dir) {
        workingDir_ = dir;
    }

    /**
     * Tells OsCommand whether to sink stdout and stderr.
     *
     * If this is true, all of the process output is sinked.  Otherwise,
     * it is stored in the output and error members.
     *<p>Defaults to false.
     */
    public void setSinkOutput(boolean sinkOutput) {
        sinkOutput_ = sinkOutput;
    }

    /**
     * Indicates if the standard out and err streams are sinked, or read
     * into the output and error strings for the later use of the
     * accessor functions.
     */
    public boolean getSinkOutput() {
        return sinkOutput_;
    }

    /**
     * Executes the command, waiting for it to complete.
     * <p>
     * This is a convenience method for execute(-1, null).
     * </p>
     * @see #execute(long,String)
     */
    public int execute() throws InterruptedException {
        // A timeout of -1 means both reader threads are joined without limit.
        return execute(-1, null);
    }

    /**
     * Executes the command, waiting for it to complete.
     *
     * @param input string sent on command's stdin (can be null)
     * @return the process exit status
     */
    public int execute(String input) throws InterruptedException {
        return execute(-1, input);
    }

    /**
     * Executes the command, waiting for it to complete.
     *
     * @param redirectOutput copies stdout and stderr to the given file
     * @return the process return value
     */
    public int execute(File redirectOutput) throws InterruptedException {
        return execute(-1, null, redirectOutput);
    }

    /**
     * Executes the command, waiting at most a given length of time for
     * its output.
     *
     * @param timeout the length of time to wait for the command's output,
     *                or -1 to wait without limit.
     *
     * @return the process's exit status
     */
    public int execute(long timeout) throws InterruptedException {
        return execute(timeout, null);
    }

    /**
     * Executes the command, waiting at most a given length of time for
     * its output.
     *
     * If the <tt>timeout</tt> expires, the output streams of the command
     * are closed; the standard output and error read so far are sinked or
     * stored based on the sink output setting.
     *
     * <p>This method will attempt to retry the executing the command every
     * 15 seconds, for at most 5 minutes, if it encounters a
     * "Not enough space" error.
     *
     * @param timeout the length of time to wait for the command's output,
     *                or -1 to wait without limit.
     * @param input string sent on command's stdin (can be null)
     */
    public int execute(long timeout, String input)
            throws InterruptedException {
        return execute(timeout, input, null);
    }

    /**
     * Executes the command, waiting at most a given length of time for
     * its output.
     *
     * If the <tt>timeout</tt> expires, the output streams of the command
     * are closed; the standard output and error read so far are sinked or
     * stored based on the sink output setting.
     *
     * <p>This method will attempt to retry the executing the command every
     * 15 seconds, for at most 5 minutes, if it encounters a
     * "Not enough space" error.
     *
     * @param timeout the length of time to wait for the command's output,
     *                or -1 to wait without limit.
     * @param input string sent on command's stdin (can be null)
     * @param redirectOutput copies stdout and stderr to the given file
     * @return the process's exit status
     */
    public int execute(long timeout, String input, File redirectOutput)
            throws InterruptedException {
        try {
            // Reset so waitForFinish blocks until this run reaches setFinished.
            finished_ = false;
            // Buffers are created only once, so repeated execute calls on the same object append
            // to earlier output; executeBackground replaces them instead.
            if (output_ == null) output_ = new StringBuffer();
            if (error_ == null) error_ = new StringBuffer();
            // Try executing at most 5 minutes if we see "Not enough space" errors...
            long start = System.currentTimeMillis();
            // 5 * 60 * 1000 = 300000 ms since the first attempt.
            final long limit = 5 * 60 * 1000;
            while (true) {
                try {
                    // Only "Not enough space" failures are retried, every 15 seconds, until more
                    // than 300000 ms have passed; then a localized IOException carries the last
                    // message.
                    process_ = Runtime.getRuntime().exec(cmdArray_, envp_, workingDir_);
                    break;
                }
                catch (IOException e) {
                    // Any other IOException goes to the general handler below, which logs it and
                    // returns -1.
                    if (e.getMessage().indexOf("Not enough space") == -1) {
                        throw e;
                    }
                    else if (System.currentTimeMillis() - start > limit) {
                        Object[] params = { e.getMessage() };
                        throw new IOException(PlatformUtilLocalizedMessages.
                                            getFormattedString("PLATFORM.UTIL.E.18", params));
                    }
                    else {
                        LOG.error(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.E.19"));
                        Thread.sleep(15 * 1000);
                    }
                }
            }
            BufferedWriter redirectOutputWriter = null;
            if (redirectOutput != null) {
                // Opened in append mode so repeated runs accumulate in the file; both reader
                // threads share this writer, so stdout and stderr chunks interleave.
                redirectOutputWriter =
                    new BufferedWriter(new FileWriter(redirectOutput, true));
            }

            LOG.debug("Command executed, capturing output");
            // Both streams are drained on separate threads so the child cannot stall on a full
            // pipe while the other stream is unread.
            Thread o = readStream(process_.getInputStream(),
                                  output_,
                                  sinkOutput_,
                                  redirectOutputWriter);
            Thread e = readStream(process_.getErrorStream(),
                                  error_,
                                  sinkOutput_,
                                  redirectOutputWriter);

            if (input != null ) {
                // Stdin is closed after writing so the child sees end of input; a command reading
                // stdin would otherwise wait forever. The platform default charset is used.
                Writer stdin = new BufferedWriter(new OutputStreamWriter(
                        process_.getOutputStream()));
                stdin.write(input);
                stdin.close();
            }

            if (timeout == -1) {
                o.join();
                e.join();
                if (redirectOutputWriter != null) {
                    redirectOutputWriter.close();
                }
            } else {
                // Each join waits up to the timeout, so the total wait can reach twice its value,
                // e.g. 5000 gives up to 10 seconds. A timeout of 0 waits without limit, as
                // Thread.join(0) does.
                o.join(timeout);
                e.join(timeout);

                // Forcing the stream to close so the threads return
                // from the read call and die.
                process_.getInputStream().close();
                process_.getErrorStream().close();
                if (redirectOutputWriter != null) {
                    redirectOutputWriter.close();
                }
            }

            // Even after a timeout this still blocks until the process exits; the timeout limits
            // only the wait for output.
            LOG.debug("Command output captured, waiting for process to die");
            // make sure the process is dead so exitValue
            // won't throw an exception
            process_.waitFor();
            // Threads in waitForFinish are released only after the process has exited.
            setFinished();

            // since Process doesn't have a way to force closing
            // its stdout, stderr and stdin, we'll do it ourselves here
            process_.getInputStream().close();
            process_.getErrorStream().close();

            // exitValue cannot throw here because waitFor has already returned.
            int exit = process_.exitValue();

            LOG.debug("execute(" + this + "): output=\n" + output_);
            LOG.debug("execute(" + this + "): error=\n" + error_);
            LOG.debug("execute(" + this + "): exit(" + exit + ")");

            return exit;

        } catch (InterruptedException ex) {
            // Don't log this -- it's expected
            throw ex;
        } catch (Exception ex) {
            // Any other failure, including running out of retries, is logged and reported as -1
            // rather than thrown.
            Object[] params = { this.toString() };
            LOG.error(PlatformUtilLocalizedMessages.getFormattedString("PLATFORM.UTIL.E.20", params), ex);
            setFinished();
            return -1;
        }
    }


    /**
     * Runs the command in the background until done.
     *
     * This is equivalent to calling
     * <code>executeBackground(-1)</code>.
     */
    public void executeBackground() {
        executeBackground(-1);
    }

    /**
     * Runs the command in the background, waiting at most <tt>timeout</tt>
     * for its output.
     *
     * This is equivalent to calling
     * <code>executeBackground(timeout, null)</code>.
     */
    public void executeBackground(long timeout) {
        executeBackground(timeout, null);
    }

    /**
     * Runs the command in the background until done.
     *
     * @param redirectOutput copies stdout and stderr to the given file
     */
    public void executeBackground(File redirectOutput) {
        executeBackground(-1, redirectOutput);
    }


    /**
     * Runs the command in the background, waiting at most <tt>timeout</tt>
     * for its output, sinking or storing the standard out and error based
     * on the sink output setting.
     *
     */
    public void executeBackground(final long timeout,
                                  final File redirectOutput) {
        // Start fresh
        output_ = new StringBuffer();
        // New buffers keep a background run's output apart from earlier runs.
        error_ = new StringBuffer();
        // Do our best to clean up any threads
        ThreadGroup g = new ThreadGroup("ExecuteBackground");
        Thread bg = new Thread(g, new Runnable() {
                public void run() {
                    try {
                        // An interrupt only logs a warning; output read so far stays available
                        // through getOutput.
                        execute(timeout, null, redirectOutput);
                    } catch (InterruptedException ex) {
                        LOG.warning(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.W.21"));
                    }
                }
        });
        // Daemon, so a background run does not keep the JVM alive.
        bg.setDaemon(true);
        bg.start();
    }

    /**
     * Indicates that the a command waiting for this command to finish can continue.
     */
    public synchronized void setFinished() {
        finished_ = true;
        // notifyAll wakes every thread blocked in waitForFinish, not just one.
        notifyAll();
    }

    /**
     * Wait for the command's completion.
     */
    public synchronized void waitForFinish() {
        // The loop rechecks the flag after spurious wakeups; interrupts are swallowed so waiting
        // continues until finished.
        while (!finished_) {
            try {
                wait();
            } catch (InterruptedException ex) {}
        }
    }

    /**
     * Returns true if the command has finished.
     */
    public boolean hasFinished() {
        try {
            // exitValue throws IllegalThreadStateException while the process runs; a command must
            // have been started first, or process_ is null.
            process_.exitValue();
            return true;
        } catch (IllegalThreadStateException ex) {
            // Not finished yet
            return false;
        }
    }

    /**
     * Destroys the command.
     */
    public void kill() {
        if (process_ == null) return;
        process_.destroy();
    }

    /**
     * Returns the output stream to this command.  Note that it may only be
     * a partial result if the command is not finished or it may brimming over
     * with information if it is a very chatty command.  A command is finished
     * executing when hasFinished() returns true.
     */
    public String getOutput() {
        // Requires a prior execute or executeBackground, since output_ starts out null.
        return output_.toString();
    }

    /**
     * Returns the error stream to this command.  Note that it may only be
     * a partial result if the command is not finished or it may brimming over
     * with information if it is a very chatty command.  A command is finished
     * executing when hasFinished() returns true.
     */
    public String getError() {
        // Requires a prior execute or executeBackground, since error_ starts out null.
        return error_.toString();
    }

    /**
     * Returns a string representation of this command: the command
     * array joined with spaces.
     *
     * @return command as string
     */
    public String toString() {
        StringBuffer b = new StringBuffer();
        // Every element is followed by a space, so {"/bin/sh", "-c", "ls"} gives "/bin/sh -c ls ".
        for (int i = 0; i < cmdArray_.length; ++i) {
            b.append(cmdArray_[i]);
            b.append(" ");
        }
        return b.toString();
    }

    /**
     * Reads information from a stream and places the contents into
     * a StringBuffer.  Note that it is easy to overrun the VM's memory
     * by sending huge chunks of information to the StringBuffer.
     *
     * <p>When the stream is closed, this method will wrap up the
     * stream and return.
     */
    public static Thread readStream(final InputStream stream,
                                    final StringBuffer buffer,
                                    final boolean sinkOutput) {
        return readStream(stream, buffer, sinkOutput, null);
    }

    /**
     * Reads information from a stream and places the contents into
     * a StringBuffer.  Note that it is easy to overrun the VM's memory
     * by sending huge chunks of information to the StringBuffer.
     *
     * <p>When the stream is closed, this method will wrap up the
     * stream and return.
     */
    public static Thread readStream(final InputStream stream,
                                    final StringBuffer buffer,
                                    final boolean sinkOutput,
                                    final BufferedWriter redirectOutput) {
        // Do our best to clean up any threads
        ThreadGroup g = new ThreadGroup("ReadStreamGroup");
        Thread t = new Thread(g, new Runnable() {
            public void run() {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                try {
                    char line[];
                    int count;
                    while (true) {
                        // Reads at most 255 chars per chunk into a new array each time.
                        line = new char[255];
                        count = reader.read(line, 0, 255);
                        if (count == -1) {
                            LOG.debug("End of stream");
                            return;
                        } else {
                            // The redirect file gets the output even when sinking is on.
                            if (redirectOutput != null) {
                                redirectOutput.write(line, 0, count);
                                redirectOutput.flush();
                            }
                            if (sinkOutput) {
                                LOG.debug("Sink {"+ new String(line, 0, count) +"} ...");
                            } else {
                                LOG.debug("Read {"+ new String(line, 0, count) +"} ...");
                                // StringBuffer methods are synchronized, so getOutput may be
                                // called while this thread appends.
                                buffer.append(line, 0, count);
                            }
                        }
                    }
                } catch (IOException ex) {
                    // Don't log any exceptions, since they are expected
                    // when the stream is closed under the read call.
                } catch (NullPointerException ex) {
                    // With sinking off, a null buffer ends the reader here.
                    LOG.info(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.I.22"));
                } catch (Exception ex) {
                    LOG.error(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.E.23"), ex);
                }
            }
        }, "ReadStream");
        // Daemon, so a reader blocked on an open stream does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return t;
    }

    private String[] cmdArray_;
    private String[] envp_ = null;
    private File workingDir_ = null;
    private Process process_;
    private StringBuffer output_, error_;
    private boolean sinkOutput_ = false;
    private static final Logger LOG = LogFactory.getLogger(OsCommand.class);
    private boolean finished_;
}

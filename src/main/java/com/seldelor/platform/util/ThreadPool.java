package com.seldelor.platform.util;

import com.seldelor.platform.logger.Log;
import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import java.util.Stack;
import java.util.Vector;

/**
 * ThreadPool. A fixed-size pool of worker threads.
 */
public class ThreadPool  {

	class Worker extends Thread {
		boolean running = false;
		Runnable work = null;

		Worker(Runnable work) {
			this.work = work;
			setDaemon(true);
			start();
		}
		Worker(String s) {
			super(s);
			running = false;
		}

           /**
            * Clears running and wakes a waiting worker so the loop in run() ends.
            */
           public synchronized void die() {
               running = false;
	       Log.debug("This thread is dead");
               notify();
           }

           /**
            * Hands the given work to this worker, starting the thread
            * on first use and waking it otherwise.
            */
           public synchronized void run(Runnable work0) {
               if (work != null) {
                   throw new IllegalStateException(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.E.27"));
               }
               work = work0;
               if (!running) {
                   running = true;
                   start();
               } else {
                   notify();
               }
           }

           /**
            * Runs the assigned work, returns this worker to the pool and
            * waits for new work until the worker is stopped.
            */
           public void run() {
             // work is cleared before the worker returns itself, so the next assignment is not
             // rejected. Exceptions and Errors from a job are swallowed so the thread survives
             // them.
             while (running) {
                 if (work != null) {
                     try {
                         work.run();
                     } catch (Throwable e) {
                     }
                     work = null;

                 }
                 Log.debug("Done with the thread");
                 returnWorker(this);
                 Log.debug("Done returning the thread. Now just waiting ...");
                 synchronized (this) {
                   // The loop rechecks after each wake-up and leaves only on new work or die().
                   while (running && work == null) {
                     try {
			wait();
                     } catch (InterruptedException ie) {
                     }
                   }
                 }
             }
           }
         }

        /**
         * Sized pool.
         */
		private Stack pool = new Stack();

        /**
         * Actively running threads. The non-active (waiting) threads are kept in pool.
         */
        private Vector activeThreads_ = new Vector();

        /**
         * The number of threads in this pool, set in the constructor.
         */
		private int maxSize = 10;

		/**
		 * Creates a thread pool.  Each thread begins life as
		 * a Worker thread.
		 *
		 * @param poolSize the maximum size of the pool.
		 */
		public ThreadPool(int poolSize) {
			// All workers are created here, but each thread starts only when it gets its first
			// job.
			maxSize = poolSize;
			// create the pool
			for (int i = 0; i < maxSize; i++) {
				pool.push(new Worker(Integer.toString(i)));
			}
			Log.debug("Initialized Thread Pool with " + pool.size() + " threads");
		}

        /**
         * The maximum number of threads in this pool.
         */
        public int getMaximumSize()
            {
            return maxSize;
            }
        /**
         * The number of threads in the active (running) group.
         */
        public int getNumberActive()
            {
            return activeThreads_.size();
            }
		/**
		 * This method will execute the given task.  It will do so
		 * in the next available thread in the ThreadPool.  If no thread
		 * is free, it waits until one is returned to the pool.
		 *
		 * @param work a Runnable object
		 */

		public synchronized void run(Runnable work) {
			Log.debug("Waiting for a free Worker thread");
			Log.debug("Current Pool Size is: " + pool.size());

			// wait() releases the pool lock, so returnWorker can run, and its notifyAll wakes this
			// caller. Interrupts are ignored.
			while(pool.size() == 0) {
				try {
					wait();
				} catch (InterruptedException ie) {
					// keep waiting for a free worker
				}
			}

			Log.debug("Got one free Worker thread from a pool of :  " + pool.size());

			Worker w = (Worker)pool.pop();

			// The worker is counted as active before it receives the work.
			activeThreads_.addElement(w);
			w.run(work);
		}

		/**
		 * This method will stop all the threads in the ThreadPool, and it
		 * will also stop any currently running threads.  It interrupts and
		 * stops each active and each waiting thread.  This should
		 * be called only in exceptional circumstances.
		 */
		public final void stop() {
			Worker w = null;

			Log.debug("stopping all Active threads");
			Object[] active = activeThreads_.toArray();
			for (int i = 0; i < active.length; i++) {
				w = (Worker) active[i];
				// interrupt wakes a worker blocked inside its job, and die ends its loop. join
				// returns at once for a worker that was never started.
				w.interrupt();
                        w.die();
                        try {
                            w.join();
                        } catch (InterruptedException ie) {
                            Log.debug("Thread Interrupted. Continuing with others");
                        }
			}

			Log.debug("stopping all InActive threads");

			for (int i = 0; i < pool.size(); i++) {
				w = (Worker) pool.get(i);
				w.interrupt();
                        w.die();
                        try {
                            w.join();
                        } catch (InterruptedException ie) {
                            Log.debug("Thread Interrupted. Continuing with others");
                        }
			}
			Log.debug("stopped all threads");
		}

		/**
		 * This method should be called by a worker thread to inform the
		 * ThreadPool that this worker is now free for processing.
		 *
		 * @param w the worker object to be free.
		 */

		private synchronized void returnWorker(Worker w) {

			Log.debug("Restoring Worker thread to the pool of :  " + pool.size());

			// Pool and active list change together under the pool lock. notifyAll wakes every
			// blocked caller, and each one rechecks the pool size.
			pool.push(w);
			activeThreads_.remove(w);
			notifyAll();

			Log.debug("Restored Worker thread to the pool of :  " + pool.size());
		}
	}

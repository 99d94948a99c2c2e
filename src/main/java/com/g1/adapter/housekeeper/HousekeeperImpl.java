package com.g1.adapter.housekeeper;

import com.g1.spring.util.Assert;

import java.util.Collection;
import java.util.Iterator;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.DisposableBean;

/**
 * This object is for the automatic deletion of temporary files.
 * 
 * @monitor.class
 */
public class HousekeeperImpl implements Housekeeper, DisposableBean
{
    /** Logging for this class */
    private static final Log LOGGER = LogFactory.getLog(HousekeeperImpl.class); 
    
    /**
     * The Scheduler object for this adapter
     */
    private final Scheduler m_scheduler;
    
    /**
     * The only Constructor for this class.
     * 
     * @param scheduler  The Scheduler Object for this adapter
     */
    public HousekeeperImpl(final Scheduler scheduler)
    {
        m_scheduler = scheduler;
    }
    
    /**
     * Schedules the cleaning of the Cleanables of the given context.
     */
    public void cleanup(final HousekeeperContext context)
    {
        // This only queues the work, and getCleanables is not read until the task runs, so the
        // context must keep its resources listed until then. A null context fails in createTask,
        // before anything is scheduled.
        m_scheduler.schedule(createTask(context));
    }
    
    /**
     * The form that the TimerTask will take for each iteration.
     * <p>
     * @param context  The context whose Cleanable elements will be tidied up
     * @return  The constructed TimerTask
     */
    /* default */ 
    TimerTask createTask(final HousekeeperContext context)
    {
        Assert.notNull(context, "Context cannot be null");
        return new TimerTask()
        {
            public void run()
            {
                // Read when the task runs. That is on the timer thread, or on the caller's thread
                // once SchedulerImpl no longer accepts new tasks. A failure is logged, as one
                // thrown on the timer thread would end it and every later cleanup.
                try
                {
                    removeFiles(context.getCleanables());
                }
                catch (RuntimeException exception)
                {
                    LOGGER.error("Failed to clean " + context, exception);
                }
            }
        };
    }
    
    /**
     * Stops the scheduler this object is using.
     * <p>
     * Tasks that are already scheduled are allowed to complete first.
     */
    public void destroy()
    {
        LOGGER.debug("Cancelling timer ...");
        // Per the Scheduler contract, this returns only after the cleanups already scheduled have
        // run.
        m_scheduler.cancel();
    }
    
    /**
     * Cleans each of the given Cleanables.
     * 
     * @param files
     *            A Collection of Cleanable Objects
     */
    /* default */ 
    void removeFiles(final Collection files)
    {
        Assert.notNull(files, "Files cannot be null");
        // Every element must be a Cleanable, or a ClassCastException stops the loop. An exception
        // from clean also skips the remaining elements. An empty collection does nothing.
        for (final Iterator iter = files.iterator(); iter.hasNext();)
        {
             ((HousekeeperContext.Cleanable) iter.next()).clean();
        }
    }
    
    public String toString()
    {
    /* @formatter:off */
        return 
        "HousekeeperImpl[" +
            "scheduler=" + m_scheduler +
        "]";
    /* @formatter:on */
    }
    
    /**
     * This object is for the automatic scheduling of temporary files.
     * 
     * @see SchedulerImpl
     * 
     */
    /* default */ 
    interface Scheduler
    {
        /**
         * Will schedule the TimerTask to run.
         * <p>
         * @param task  The task to run
         */
        void schedule(final TimerTask task);
    
        /**
         * Stops all the Tasks this object is running.
         * <p>
         * Tasks that are already scheduled are allowed to complete first.
         */
        void cancel();
    }
}

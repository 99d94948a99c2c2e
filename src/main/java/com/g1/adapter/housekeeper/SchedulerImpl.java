package com.g1.adapter.housekeeper;

import EDU.oswego.cs.dl.util.concurrent.Sync;

import com.g1.spring.util.Assert;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

/**
 * Implementation for the HousekeeperImpl.Scheduler object.
 * 
 * @see HousekeeperImpl.Scheduler
 * 
 */
public class SchedulerImpl implements HousekeeperImpl.Scheduler, InitializingBean
{
    /** Logging for this class */
    private static final Log LOGGER = LogFactory.getLog(SchedulerImpl.class); 

    /**
     * Constructs a scheduler.
     */
    public SchedulerImpl()
    {
        super();
    }

    /**
     * Will schedule the TimerTask to run immediately, or runs it directly
     * once no new tasks are allowed.
     * <p>
     * @param task  The task to run
     */
    public synchronized void schedule(final TimerTask task)
    {
        // This method and cancel both hold the monitor. A schedule call that arrives while cancel
        // is waiting blocks until cancel returns, and then takes the direct path below.
        if (areNewTasksAllowed())
        {
            // Schedule the Task to run without delay.
            getTimer().schedule(task, 0L);
        }
        else
        {
            // Runs in the caller's thread, so cleanups requested after cancel still happen even
            // though the timer is gone.
            task.run();
        }
    }


    /**
     * Stops all the Timers this object is running.
     * <p>
     * New tasks are no longer accepted, the already scheduled tasks are
     * allowed to complete and then the timer is cancelled.
     */
    synchronized public void cancel()
    {
        // Set before the final task is queued, so nothing new goes onto a timer that is about to
        // be cancelled.
        setNewTasksNotAllowed();
        LOGGER.debug("Allowing waiting tasks to complete before completing ...");
    
        // Schedule the final cancel method and wait for it to complete. The Timer runs tasks due
        // at the same time in no set order, so the final task is due a millisecond later than
        // the tasks already queued without delay.
        getTimer().schedule(getFinalTimerTask(), 1L);
        try
        {
            LOGGER.debug("Waiting for tasks to complete ...");
            // Blocks until the final task releases the latch. That task runs on the timer thread
            // after the tasks already queued without delay.
            getLatch().acquire();
        }
        catch (InterruptedException exception)
        {
            LOGGER.error("Interrupted whilst waiting for contexts to get cleaned", exception);
        }
        finally
        {
            // Now we can shutdown the timer as there are no more tasks to process
            LOGGER.debug("Cancelling the Timer");
            // Also reached after an interrupt. Timer.cancel drops tasks that have not started,
            // while a running task finishes. A second call to cancel fails, because a cancelled
            // Timer rejects schedule.
            getTimer().cancel();
        }
    }
    
    /**
     * Returns the task for completing the Timer Iterations 
     *
     * @return  A TimerTask Object
     */
    /* default */ 
    TimerTask getFinalTimerTask()
    {
        return new TimerTask()
        {
            public void run()
            {
                LOGGER.debug("All our waiting tasks have finished!");
                getLatch().release();
            }
        }; 
    }
    
    /**
     * Returns a string representation of this object.
     * <p>
     * @return  The string representation
     */
    public String toString()
    {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("Scheduler[");
        
        // Latch
        buffer.append("latch=");
        buffer.append(getLatch());
        
        // Timer
        buffer.append(",timer=");
        buffer.append(getTimer());
        
        // Tasks
        buffer.append(",allowNewTasks=");
        buffer.append(areNewTasksAllowed());
        
        buffer.append(']');
        return buffer.toString();
    }
    
    /** The Timer object for this adapter */
    private final Timer m_timer = new Timer(true); 
    
    /** Used to wait for tasks to complete before completing */
    private Sync m_latch;

    /** Enforced to prevent any new tasks being scheduled */
    private boolean m_allowNewTasks = true;

    /** 
     * Sets the Latch for this Scheduler
     *
     * @param latch  The latch to wait on for the cancellation to complete
     */
    public void setLatch(final Sync latch)
    {
        m_latch = latch;
    }
    
    /** 
     * Returns the Latch being used during cancellation
     *
     * @return  The latch to wait on for the cancellation to complete
     */
    public Sync getLatch()
    {
        return m_latch;
    }
    
    /** 
     * Returns the Timer being used
     *
     * @return  The Timer in use
     */
    public Timer getTimer()
    {
        return m_timer;
    }
    
    /**
     * Prevents any further tasks from being scheduled on the timer.
     */
    public void setNewTasksNotAllowed()
    {
        m_allowNewTasks = false;
    }
    
    /**
     * Returns true if the scheduler can accept new tasks
     *
     * @return  True if new tasks can be scheduled
     */
    public boolean areNewTasksAllowed()
    {
        return m_allowNewTasks;
    }
    
    public void afterPropertiesSet()
    {
        // cancel needs the latch, and acquire must block until the final task calls release.
        Assert.notNull(getLatch(), "Latch must be set");
    }
}

package com.g1.adapter.housekeeper;

import java.util.Collection;

/**
 * This object is for the automatic deletion of temporary files.
 * <p>
 * Temporary files need to be deleted in a timely manner. This object will do
 * that.
 * 
 */
public interface Housekeeper
{
    /**
     * Schedules the cleaning of the Cleanables of the given context.
     */
    void cleanup(HousekeeperContext context);

    /**
     * Should be implemented by classes whose resources are tidied up by a
     * Housekeeper.
     * 
     */
    interface HousekeeperContext
    {
        /**
         * Returns the resources that should be removed from the system.
         * <p>
         * The Cleanables are cleaned via the Housekeeper's
         * <code>cleanup</code> method.
         * 
         * @return A Collection of Cleanable objects
         */
        Collection getCleanables();
        
        /**
         * Notifies the HouseKeeper that the Context is no longer required.
         *
         */
        void discard();
        
        /**
         * One resource of a context. HousekeeperImpl calls clean on every element of getCleanables
         * in iteration order. If one clean throws, the remaining elements are not cleaned in that
         * run.
         */
        interface Cleanable
        {
            /**
             * Removes the resource.
             */
            void clean();
        }
    }
}

package com.g1.adapter;

import java.text.MessageFormat;

/**
 * One command for the composition engine.
 * <p>
 * The format of each type starts with the letter of its group: X commands are sent as they come,
 * then the N (resource), I (input), P (HIP) and O (output) commands follow in that order. The
 * rest of the format is filled in with the command's arguments.
 */
public class Command
{
    public static final CommandType SUBMISSION_COMMENT = new CommandType("SUBMISSION_COMMENT", "X COMMENT {0}");
    public static final CommandType RUN_GENERATE = new CommandType("RUN_GENERATE", "X GENERATE");
    public static final CommandType KEYMAP_DEFINITION = new CommandType("KEYMAP_DEFINITION", "N KEYMAP {0} {1}");
    public static final CommandType LOOKUPTABLE_DEFINITION = new CommandType("LOOKUPTABLE_DEFINITION", "N LOOKUP {0} {1}");
    public static final CommandType MESSAGEFILE_DEFINITION = new CommandType("MESSAGEFILE_DEFINITION", "N MESSAGES {0}");
    public static final CommandType USEREXIT_DEFINITION = new CommandType("USEREXIT_DEFINITION", "N USEREXIT {0} {1}");
    public static final CommandType ACTIVECONTENT_DEFINITION = new CommandType("ACTIVECONTENT_DEFINITION", "N ACTIVECONTENT {0}");
    public static final CommandType EXTERNALKEYEDIMAGES_DEFINITION = new CommandType("EXTERNALKEYEDIMAGES_DEFINITION", "N EXTERNALKEYEDIMAGES {0}");
    public static final CommandType INPUT_DEFINITION = new CommandType("INPUT_DEFINITION", "I INPUT {0}");
    public static final CommandType INPUT_OVERRIDE = new CommandType("INPUT_OVERRIDE", "I INPUT {0}");
    public static final CommandType HIP_DEFINITION = new CommandType("HIP_DEFINITION", "P HIP {0} {1}");
    public static final CommandType OUTPUT_HIP_DEFINITION = new CommandType("OUTPUT_HIP_DEFINITION", "P OUTPUTHIP {0}");
    public static final CommandType OUTPUT_PRINT_DEFINITION = new CommandType("OUTPUT_PRINT_DEFINITION", "O PRINT {0} {1}");
    public static final CommandType OUTPUT_JOURNAL_DEFINITION = new CommandType("OUTPUT_JOURNAL_DEFINITION", "O JOURNAL {0} {1}");
    public static final CommandType OUTPUT_DIJ_DEFINITION = new CommandType("OUTPUT_DIJ_DEFINITION", "O DIJ {0} {1}");
    public static final CommandType OUTPUTMETRICSFILE_DEFINITION = new CommandType("OUTPUTMETRICSFILE_DEFINITION", "O METRICS {0}");
    public static final CommandType PRINT_OVERRIDE = new CommandType("PRINT_OVERRIDE", "O PRINT {0} {1}");
    public static final CommandType DIJ_OVERRIDE = new CommandType("DIJ_OVERRIDE", "O DIJ {0} {1}");
    public static final CommandType JOURNAL_OVERRIDE = new CommandType("JOURNAL_OVERRIDE", "O JOURNAL {0,number,#} {1} {2}");

    /**
     * Constructor for Command.
     *
     * @param type  The type of the command
     * @param arguments  The arguments that fill in the format
     */
    public Command(final CommandType type, final Object[] arguments)
    {
        m_type = type;
        m_arguments = arguments;
    }

    /**
     * @return The format of this command's type
     */
    public String getFormat()
    {
        return m_type.getFormat();
    }

    /**
     * @return The format filled in with the arguments
     */
    public String toString()
    {
        return MessageFormat.format(getFormat(), m_arguments);
    }

    /** The type of this command */
    private final CommandType m_type;

    /** The arguments of this command */
    private final Object[] m_arguments;

    /**
     * The kind of a command, with the format that its commands are written in.
     */
    public static final class CommandType
    {
        private CommandType(final String name, final String format)
        {
            m_name = name;
            m_format = format;
        }

        public String getFormat()
        {
            return m_format;
        }

        public String toString()
        {
            return m_name;
        }

        /** The name of the type */
        private final String m_name;

        /** The format of the commands of this type */
        private final String m_format;
    }
}

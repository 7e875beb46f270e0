package gui;

/**
* Used to surround a calculation that is executed with a given argument.
*/
public interface Command
{
    /**
     * Runs the calculation with the given argument, whose type each implementation decides.
     */
    public void execute(Object o);
}

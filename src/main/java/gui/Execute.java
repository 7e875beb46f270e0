package gui;

/**
* A generic execution block that executes a given command.
*/
public interface Execute
{
    /**
     * Runs the given command, supplying whatever argument the implementation chooses.
     */
    public void execute(Command c);
}

/*
 * Maps integer message codes to fixed log-message strings for the mediator's modules. A static
 * initializer fills one shared Hashtable once, when the JVM first initializes the class, so every
 * lookup through getMsg sees the complete table and nothing is added afterwards. Callers pass a
 * code and get back the stored text, or null when the code was never registered. Codes are grouped
 * by numeric range per module: 1000s gateway, 1500s to 2000 registry, 3000s planner, 4000s
 * execution, 5000s client and 6000s mediator.
 */
package net.belvetor.mediator.utils;

import java.util.Hashtable;

/**
 * Holds the table of all log messages, keyed by their integer message code.
 * Each message starts with a tag for the module it belongs to
 * ([G] gateway, [R] registry, [P] planner, [E] execution, [C] client, [M] mediator)
 * and usually the message code, followed by a one line description.
 */
public final class MessageType
{
  /**
   * Keys are Integer objects and values are Strings. Hashtable compares keys with equals, so a
   * lookup with any Integer of the same value finds the entry, not only the instance stored here.
   */
  private static Hashtable msgTable = new Hashtable();

  /*
   * Fills the message table when the class is first used.
   */
  static
  {
    // Mediator Gateway Messages
    msgTable.put( new Integer(1000), "[G] [1000] Query received at gateway" );
    // The table keeps one value per key, so putting a code a second time would replace its earlier
    // text.
    msgTable.put( new Integer(1001), "[G] [1001] Result was sent back to a client" );
    msgTable.put( new Integer(1002), "[G] [1002] Failed to sent result back to a client" );
    msgTable.put( new Integer(1003), "[G] [1003] Failed to initialize Logging System" );

    // Registry Messsages
    msgTable.put( new Integer(1501), "[R] [1501] Mediator Database Error. Failed to register a source" );
    // Registry codes 1502 to 1512 line up operation by operation with client codes 5102 to 5112.
    // For example, 1503 and 5103 both describe failing to remove a source, the first from the
    // registry database and the second from the client.
    msgTable.put( new Integer(1502), "[R] [1502] Mediator Database Error. Failed to retrieve a view" );
    msgTable.put( new Integer(1503), "[R] [1503] Mediator Database Error. Failed to remove a source" );
    msgTable.put( new Integer(1504), "[R] [1504] Mediator Database Error. Failed to remove a view" );
    msgTable.put( new Integer(1505), "[R] [1505] Mediator Database Error. Failed to change a source" );
    msgTable.put( new Integer(1506), "[R] [1506] Mediator Database Error. Failed to change a view" );
    msgTable.put( new Integer(1507), "[R] [1507] Mediator Database Error. Failed to retrieve source names" );
    msgTable.put( new Integer(1508), "[R] [1508] Mediator Database Error. Failed to retrieve view names" );
    msgTable.put( new Integer(1509), "[R] [1509] Mediator Database Error. Failed to search sources" );
    msgTable.put( new Integer(1510), "[R] [1510] Mediator Database Error. Failed to search views" );
    msgTable.put( new Integer(1511), "[R] [1511] Mediator Database Error. Failed to insert a source" );
    msgTable.put( new Integer(1512), "[R] [1512] Mediator Database Error. Failed to insert a view" );
    msgTable.put( new Integer(1513), "[R] [1513] Mediator Database Error. Failed to change definition in view" );
    // 1520 and 1530 to 1531 sit apart from the 1501 to 1513 run, so unused codes in between, such
    // as 1514, return null from getMsg.
    msgTable.put( new Integer(1520), "[R] [1520] Failed to close database connection" );
    msgTable.put( new Integer(1530), "[R] [1530] Failed to create RRelation object with given RSource object" );
    msgTable.put( new Integer(1531), "[R] [1531] Failed to create RRelation object with given RView object" );

    // General Registry error
    msgTable.put( new Integer(2000), "[R] [2000] Registry error" );

    // Planners Messages 
    msgTable.put( new Integer(3000), "[P] [3000] Planner error" );
    msgTable.put( new Integer(3100), "[P] " );
    msgTable.put( new Integer(3200), "[P] " );
    msgTable.put( new Integer(3300), "[P] [3300] Ordered plan has incorrect format. Parser in Plannner cannot parse" );
    msgTable.put( new Integer(3301), "[P] [3301] Expecting the :- sign" );
    msgTable.put( new Integer(3302), "[P] [3302] Source names should be in lower case" );
    msgTable.put( new Integer(3400), "[P] [3400] Error in Ordering a plan" );

    // Executioner Messages
    msgTable.put( new Integer(4000), "[E] [4000] Execution Engine Error" );

    // 4101, 4102 and 4103 map to identical text, so only the code itself tells them apart in a
    // log.
    msgTable.put( new Integer(4100), "[E] [4100] Wrapper Error" );
    msgTable.put( new Integer(4101), "[E] [4101] Wrapper timed out" );
    msgTable.put( new Integer(4102), "[E] [4102] Wrapper timed out" );
    msgTable.put( new Integer(4103), "[E] [4103] Wrapper timed out" );
    msgTable.put( new Integer(4104), "[E] [4104] CAN NOT PROCESS WRAPPER RESULT SET" );

    // The 4200 to 4213 block covers in-memory database steps: creating and closing connections,
    // executing queries and updates, and reading and closing result sets and statements.
    msgTable.put( new Integer(4200), "[E] [4200] IN_MEM_DB ERROR" );
    msgTable.put( new Integer(4201), "[E] [4201] IN_MEM DB ERROR CAN NOT CREATE CONNECTION" );
    msgTable.put( new Integer(4202), "[E] [4202] IN_MEM DB ERROR CAN NOT CLOSE CONNECTION" );
    msgTable.put( new Integer(4203), "[E] [4203] IN_MEM_DB ERROR. CAN NOT EXECUTE QUERY" );
    msgTable.put( new Integer(4204), "[E] [4204] IN_MEM_DB ERROR. CAN NOT GET RESULT SET FROM IN_MEM_DB" );
    msgTable.put( new Integer(4205), "[E] [4205] IN_MEM_DB ERROR. CAN NOT PROCESS RESULT SET" );
    msgTable.put( new Integer(4206), "[E] [4206] IN_MEM_DB ERROR. CAN NOT CLEAR UP IN MEM DB" );
    msgTable.put( new Integer(4207), "[E] [4207] IN_MEM_DB ERROR. CAN NOT CLOSE RESULT SET" );
    msgTable.put( new Integer(4208), "[E] [4208] IN_MEM_DB ERROR. CAN NOT CLOSE STATEMENT" );
    msgTable.put( new Integer(4209), "[E] [4209] IN_MEM_DB ERROR. CAN NOT DO EXECUTE UPDATE" );
    msgTable.put( new Integer(4210), "[E] [4210] WRAPPER WITHIN MEDIATOR ERROR. CAN NOT EXECUTE LIKE OPERATION");
    msgTable.put( new Integer(4211), "[E] [4211] INCORRECT INSERT STATEMENT INTO A TABLE, NUMBER OF COLUMNS DO NOT MATCH");
    msgTable.put( new Integer(4212), "[E][4212] CAN NOT CREATE SQL STATEMENT TO EXECUTE AT IN_MEM_DB: ");
    msgTable.put( new Integer(4213), "[E][4213] CAN NOT CLOSE STATEMENT ");

    // From 4500 on, the entries carry only the module tag and no bracketed code, so a logged line
    // built from this text alone shows no number.
    msgTable.put( new Integer(4500), "[E] Executing Statement" );
    msgTable.put( new Integer(4501), "[E] Execute Command to be sent to wrapper" );
    msgTable.put( new Integer(4502), "[E] Results retrieved from Wrapper" );

    msgTable.put( new Integer(4503), "[E] Execution of plan is started" );
    msgTable.put( new Integer(4504), "[E] Execution of plan is finished" );

    msgTable.put( new Integer(4505), "[E] Sending query to wrapper" );
    msgTable.put( new Integer(4506), "[E] Disjunct Execution. Barrier Error" );

    msgTable.put( new Integer(4510), "[E] General Execution Error" );

    // Client Messages
    msgTable.put( new Integer(5001), "[C] [5001] Client failed to connect to Mediator server" );
    // Client failures are numbered 5101 to 5113. 5113, query execution, has no registry
    // counterpart in the 1500 range.
    msgTable.put( new Integer(5101), "[C] [5101] Failed to retrieve a source" );
    msgTable.put( new Integer(5102), "[C] [5102] Failed to retrieve a view" );
    msgTable.put( new Integer(5103), "[C] [5103] Failed to remove a source" );
    msgTable.put( new Integer(5104), "[C] [5104] Failed to remove a view" );
    msgTable.put( new Integer(5105), "[C] [5105] Failed to change a source" );
    msgTable.put( new Integer(5106), "[C] [5106] Failed to change a view" );
    msgTable.put( new Integer(5107), "[C] [5107] Failed to retrieve source names" );
    msgTable.put( new Integer(5108), "[C] [5108] Failed to retrieve view names" );
    msgTable.put( new Integer(5109), "[C] [5109] Failed to search sources" );
    msgTable.put( new Integer(5110), "[C] [5110] Failed to search views" );
    msgTable.put( new Integer(5111), "[C] [5111] Failed to insert a source" );
    msgTable.put( new Integer(5112), "[C] [5112] Failed to insert a view" );
    msgTable.put( new Integer(5113), "[C] [5113] Failed to execute query" );

    // Connection-level client errors use the separate 5200 range rather than the 5100 operation
    // codes.
    msgTable.put( new Integer(5201), "[C] [5201] Mediator Connection Error." );
    msgTable.put( new Integer(5202), "[C] [5202] Failed to create Call object." );

    // Mediator Messages
    msgTable.put( new Integer(-1), "Log Message Undefined" );
    // The -1 entry is returned only when a caller asks for -1 explicitly. getMsg never substitutes
    // it for an unknown code.
    msgTable.put( new Integer(6000), "[M] [6000] General Mediator Error." );
    msgTable.put( new Integer(6010), "[M] [6010] Cannot read Mediator Configuration file. Exiting" );
  }

  // Private constructor, the class only has static members
  private MessageType()
  {
  }

  /**
   * Determine the Message associated to the Message Type.
   *
   * @param msgCode Message Code
   * @return Message associated to the Message Code, or null if the code is unknown
  */
  public static String getMsg (Integer msgCode)
  {
    // The cast always succeeds because every value put into the table is a String. For example,
    // getMsg(Integer.valueOf(6010)) returns "[M] [6010] Cannot read Mediator Configuration file.
    // Exiting", and getMsg(Integer.valueOf(7000)) returns null. Hashtable.get throws
    // NullPointerException for a null key, so a null msgCode fails instead of returning null.
    return (String)msgTable.get( msgCode );
  }
}

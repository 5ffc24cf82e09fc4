/*
 * Builds the detail tables that list boards, one row per board, with the columns Name, Occupant,
 * AttachementPointType, BoardType and Receptacle. getModel takes its boards from the dynamic
 * system domain whose guid equals id, and getModelGeneral takes a single board whose own guid
 * equals id. Both methods fill each row the same way. getReceptacleState supplies the last column
 * by looking up the matching slot. All three queries go through the topologyManager that the
 * constructor obtains for the given version and session, so the constructor must run before any
 * model is built.
 */
package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.topology.phys.physconn.Slot;
import com.seldelor.platform.model.topology.phys.physpkg.Board;
import com.seldelor.platform.model.topology.sys.sun.DynamicSystemDomain;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DetailListener;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.PopupGenerator;
import com.seldelor.proxy.api.presentation.detail.xml.Util;
import com.seldelor.securitymgr.client.SessionContext;
import com.seldelor.topomgr.TopologyManagerFactory;
import com.ibm.cdb.topomgr.TopologyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class BoardTableGenerator
  extends CustomTableGenerator
{
  private static final long   serialVersionUID = 1L;
  private static final Logger logger           = LogFactory.getLogger(BoardTableGenerator.class);

  /**
   * Set only by the constructor and used by every query in this class; it stays null if the
   * factory call fails.
   */
  private TopologyManager topologyManager = null;
  
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n" +
  	"5724-M19\n" + "(C)Copyright Acme 2006.\n" +
  	"All Rights Reserved.\n" +
  	"US Government Users Restricted Rights - Use, duplication \n" +
  	"or disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * Copies the id, version, table content and session into fields of the superclass chain; id is
   * the guid that the queries below search for.
   */
  public BoardTableGenerator(final Guid id, final long version,
                             final TableContent tableContent,
                             final SessionContext session)
  {
    try
    {
      // If this call throws, the exception is dropped and topologyManager stays null; each later
      // find call then throws inside its own try block, the error is logged, and the tables come
      // out empty.
      topologyManager = TopologyManagerFactory.getDefaultFactory().
        getTopologyManager(version, session);
    } 
    catch (Exception e)
    {}
  	this.session = session;
    this.id = id;
    this.version = version;
    this.tableContent = tableContent;
  }
  
  /**
   * Returns the compute system boards data in the DetailTableModel model.
   *
   * @return DetailTableModel, containing compute system boards data
   */
  public DetailTableModel getModel()
  {
    // Holds one DetailTableData per shown board; it stays empty when no domain or no board is
    // found, and the table is still returned with its title.
    final List data = new ArrayList();
    final Board[] boards = getBoards();
    Board board = null;
    // boards is null when the query fails, finds no domain, or reading the domain's boards throws.
    if (boards != null)
    {
      logger.debug("BoardTableGenerator dsds for DSD >" + id.toString() +
       "< are : >" + boards.length + "<.");
       
      for (int i = 0; i < boards.length; i++)
      {
        board = boards[i];
        String name = null;
        try
        {
          // Need to construct a new detail for later usage
          //
          final DetailTableData tData = new DetailTableDataImpl();

          // The model object built from the board is stored as the actual value of column 0, as
          // the row's model object, and in the Name popup's listener.
          ModelObject mo = (ModelObject)ModelFactory.newInstance
            (board, 1);
          
          tData.addActualValue(0, mo);
          tData.setModelObject(mo);
            
          // The name falls back first to the label and then to the empty string; for example, a
          // board with no name but the label "SB0" gets a row named "SB0".
          try
          {
        	  name = board.getName();
          } 
          catch (AttributeNotSetException e)
          {
        	  try
              {
        	      name = board.getLabel();
              } 
              catch (AttributeNotSetException ee)
              {
              	  name = "";
              }
          }
          // A board with neither name nor label gets no row, though its model object was already
          // built.
          if (name.length() > 0)
          {
              logger.debug("BoardTableGenerator Board name >" + name + "<.");
              String occupant = null;
              String attachment = null;
              String type = null;
              String receptacle = null;

              // Each addColumn is followed by its addValue, so header and value stay paired in the
              // order Name, Occupant, AttachementPointType, BoardType, Receptacle.
              tData.addColumn(Util.convertAttributeNameToUserFriendly("Name",
                null));
              // The name cell is a popup whose listener carries the board's model object and the
              // generator's version.
              final PopupGenerator popupGenerator = new PopupGenerator(version);
              popupGenerator.setValue(null, name);

              final DetailListener listener = new DetailListener();
              listener.setDisplayType(3);
              listener.setModelObject(mo);
              listener.setVersion(version);
              popupGenerator.addListener(listener);
              tData.addValue(popupGenerator);
            
              // State 2 gives "configured" and 3 gives "unconfigured"; a value outside 0 to 3
              // leaves occupant null, while an exception while reading it gives "unknown".
              int intState = 0;
              try
              {
                intState = board.getCardConfigurationState();
                switch(intState)
                {
                  case 0: // 0 --> unknown
                  {
                    occupant = "unknown";
                    break;
                  }
                  case 1: // 1 --> other
                  {
                    occupant = "other";
                    break;
                  }
                  case 2: // 2 --> configured
                  {
                    occupant = "configured";
                    break;
                  }
                  case 3: // 3 --> unconfigured
                  {
                    occupant = "unconfigured";
                    break;
                  }
                }
              }
              catch (Exception e)
              {
                occupant = "unknown";
              }
            
              tData.addColumn(Util.convertAttributeNameToUserFriendly("Occupant",
                null));
              tData.addValue(occupant);
                
              try
              {
                // Any failure while reading the attachment point type leaves the cell null rather
                // than dropping the row.
                attachment = board.getAttachementPointType();
              }
              catch (Exception e)
              {
                attachment = null;
              }
                
              tData.addColumn(Util.convertAttributeNameToUserFriendly
                ("AttachementPointType", null));
              tData.addValue(attachment);
                
              // intState is reset before it is reused; board type 2 gives "io" and 3 gives
              // "system", a value outside 0 to 3 leaves type null, and an exception gives
              // "unknown".
              intState = 0;
              try
              {
                intState = board.getBoardType();
                switch(intState)
                {
                  case 0: // 0 --> unknown
                  {
                    type = "unknown";
                    break;
                  }
                  case 1: // 1 --> other
                  {
                    type = "other";
                    break;
                  }
                  case 2: // 2 --> io
                  {
                    type = "io";
                    break;
                  }
                  case 3: // 3 --> system
                  {
                    type = "system";
                    break;
                  }
                }
              }
              catch (Exception e)
              {
                type = "unknown";
              }
              tData.addColumn(Util.convertAttributeNameToUserFriendly
                ("BoardType", null));
              tData.addValue(type);
            
              try
              {
                board.getGuid();
                // The board's guid and name select the slot, and the result is null if no slot
                // name matches or the lookup throws.
                receptacle = getReceptacleState(board.getGuid(), name);
              }
              catch (Exception e)
              {
                receptacle = null;
              }
              tData.addColumn(Util.convertAttributeNameToUserFriendly
                ("Receptacle", null));
              tData.addValue(receptacle);

              // The row is added only after all five columns are filled.
              data.add(tData);
          }
        } 
        catch (Exception e)
        {
          // An exception for one board drops only that board's row, and the loop goes on with the
          // next board.
          logger.error(e.toString(), e);
        }
      }
    }
    // The rows are wrapped with the generator's id and table content under the localized
    // "tbl.Boards" title.
    return new DetailTableModelImpl(data, id, tableContent, 
      ProxyApiLocalizedMessages.getUIString("tbl.Boards"));
  }
  
  /**
   * Returns the compute system board details (when only one exists) data in the DetailTableModel model.
   *
   * @return DetailTableModel, containing compute system board data
   */
  public DetailTableModel getModelGeneral()
  {
    final List data = new ArrayList();
    // Unlike getModel, the guid in id is looked up as a board itself, so at most one row is
    // produced.
    final Board board = getBoardsGeneral();
    if (board != null)
    {
      String name = null;
      try
      {
        // Need to construct a new detail for later usage
        final DetailTableData tData = new DetailTableDataImpl();
        
        ModelObject mo = (ModelObject)ModelFactory.newInstance
            (board, 1);
          
        // As in getModel, the model object is stored as the actual value of column 0 and as the
        // row's model object.
        tData.addActualValue(0, mo);
        tData.setModelObject(mo);
        
        // The same fallback applies: name, then label, then the empty string, which yields no row.
        try
        {
          name = board.getName();
        }
        catch (AttributeNotSetException e)
        {
          try
          {
            name = board.getLabel();
          }
          catch (AttributeNotSetException ee)
          {
            name = "";
          }
        }
        
        if (name.length() > 0)
        {
          logger.debug("BoardTableGenerator Board name >" + name + "<.");
          String occupant = null;
          String attachment = null;
          String type = null;
          String receptacle = null;
            
          // The columns and their order match getModel, so both tables share one layout.
          tData.addColumn(Util.convertAttributeNameToUserFriendly("Name",
            null));
            
          PopupGenerator popupGenerator = new PopupGenerator(version);
          popupGenerator.setValue(null, name);
        
          DetailListener listener = new DetailListener();
          listener.setDisplayType(3);
          listener.setModelObject(mo);
          listener.setVersion(version);
          popupGenerator.addListener(listener);
          tData.addValue(popupGenerator);
            
          // Mapping as in getModel: 0 "unknown", 1 "other", 2 "configured", 3 "unconfigured", and
          // "unknown" on an exception.
          int intState = 0;
          try
          {
            intState = board.getCardConfigurationState();
            switch(intState)
            {
              case 0: // 0 --> unknown
              {
                occupant = "unknown";
                break;
              }
              case 1: // 1 --> other
              {
                occupant = "other";
                break;
              }
              case 2: // 2 --> configured
              {
                occupant = "configured";
                break;
              }
              case 3: // 3 --> unconfigured
              {
                occupant = "unconfigured";
                break;
              }
            }
          }
          catch (Exception e)
          {
            occupant = "unknown";
          }
            
          tData.addColumn(Util.convertAttributeNameToUserFriendly
            ("Occupant", null));
          tData.addValue(occupant);
            
          try
          {
            attachment = board.getAttachementPointType();
          }
          catch (Exception e)
          {
            attachment = null;
          }
          
          tData.addColumn(Util.convertAttributeNameToUserFriendly
            ("AttachementPointType", null));
          tData.addValue(attachment);
            
          // Board type 0 to 3 maps to "unknown", "other", "io" and "system"; other values leave
          // the cell null.
          intState = 0;
            try
            {
              intState = board.getBoardType();
              switch(intState)
              {
                case 0: // 0 --> unknown
                {
                  type = "unknown";
                  break;
                }
                case 1: // 1 --> other
                {
                  type = "other";
                  break;
                }
                case 2: // 2 --> io
                {
                  type = "io";
                  break;
                }
                case 3: // 3 --> system
                {
                  type = "system";
                  break;
                }
              }
            }
            catch (Exception e)
            {
              type = "unknown";
            }
            
          tData.addColumn(Util.convertAttributeNameToUserFriendly
            ("BoardType", null));
          tData.addValue(type);
            
          try
          {
            board.getGuid();
            // The receptacle comes from the slot attached to this board's frame and named like the
            // board.
            receptacle = getReceptacleState(board.getGuid(),name);
          }
          catch (Exception e)
          {
            receptacle = null;
          }
          tData.addColumn(Util.convertAttributeNameToUserFriendly
            ("Receptacle", null));
          tData.addValue(receptacle);

          data.add(tData);
        }
      }
      catch (Exception e)
      {
        // Any exception while filling the row is logged, and the table is returned with no rows.
        logger.error(e.toString(), e);
      }       
    }
    // The single-board table is titled with the localized "tbl.General" string.
    return new DetailTableModelImpl(data, id, tableContent, 
      ProxyApiLocalizedMessages.getUIString("tbl.General"));
  }

  /**
   * Queries the dynamic system domain with this generator's guid and returns its boards.
   */
  Board[] getBoards()
  {
    Collection dsds = null;
    Board[] boards = null;
    // For example, an id whose string form is 1234 gives the clause guid_=="1234".
    String queryClause = "guid_==\"" + id.toString() + "\"";
    
    logger.debug("BoardTableGenerator query DSD: >" + queryClause + "<.");
      
    try
    {
      dsds = topologyManager.find(DynamicSystemDomain.class, queryClause, null, false);
      
      int size = 0;
      if (dsds != null)
      {
        size = dsds.size();
      }
      else
      {
        logger.debug("BoardTableGenerator queried for the DSD but a null was returned.");
      }
    }
    catch (Exception ex)
    {
      // After a failed query, dsds stays null, so the method returns null.
      logger.error(ex);
    }
    
    // The boards of the last domain found are returned.
    if (dsds != null)
    {
      // A domain whose boards cannot be read sets boards to null, so if it comes last the boards
      // of earlier domains are not returned.
      Iterator dsdI = dsds.iterator();
      while (dsdI.hasNext())
      {
        DynamicSystemDomain item = (DynamicSystemDomain)dsdI.next();
        try
        {
          boards = item.getBoard();
        }
        catch (Exception e) 
        {
          boards = null;
        }
      }
    }
    
    return boards;
  }
  
  /**
   * Queries the board with this generator's guid and returns it.
   */
  Board getBoardsGeneral()
  {
    Collection moC = null;
    Board board = null;

    // Same clause form as getBoards, but it is run against Board rather than DynamicSystemDomain.
    String queryClause = "guid_==\"" + id.toString() + "\"";
    
    logger.debug("BoardTableGenerator query Board: >" + queryClause +
       "<.");
      
    try
    {
      moC = topologyManager.find(Board.class, queryClause, null, false);
      
      int size = 0;
      if (moC != null)
      {
        size = moC.size();
      }
      else
      {
        logger.debug("BoardTableGenerator queried for the Board but a null was returned.");
      }
    }
    catch (Exception ex)
    {
      // After a failed query, moC stays null, so the method returns null.
      logger.error(ex);
    }
    
    if (moC != null)
    {
      // Each element replaces the previous one, so the last board in the collection wins; an
      // element that fails the cast resets board to null.
      Iterator io = moC.iterator();
      while (io.hasNext())
      {
        try
        {
          board = (Board)io.next();
        }
        catch (Exception e) 
        {
          board = null;
        }
      }
    }
    
    return board;
  }

  
  /**
   * Returns the state of the slot (board receptacle state) that is attached to the board's frame
   * and named like the board, or null if there is none.
   */
  String getReceptacleState(Guid bGuid, String bName)
  {
    int intState = 0;
    String state = null;
    
    Collection physicalConnectors = null;

    // Selects the slots whose physical frame has the given guid, for example
    // physicalFrame_.guid_=="1234".
    String queryClause = "physicalFrame_.guid_==\"" + bGuid.toString() + "\"";
    
    logger.debug("BoardTableGenerator query Slot: >" + queryClause + "<.");
      
    try
    {
      physicalConnectors = topologyManager.find(
        Slot.class,
        queryClause,
        null, 
        false);
     
      int size = 0;
      if (physicalConnectors != null)
      {
        size = physicalConnectors.size();
        logger.debug("BoardTableGenerator found " + size + " physicalConnectors.");
      }
      else
      {
        logger.debug("BoardTableGenerator queried for physicalConnectors but a null was returned.");
      }
    }
    catch (Exception ex)
    {
      // On failure, physicalConnectors stays null and the method returns null.
      logger.error(ex);
    }
    
    if (physicalConnectors != null)
    {
      Iterator pcI = physicalConnectors.iterator();
      while (pcI.hasNext())
      {
        // itemName is only logged; the match below reads the slot name again.
        String itemName = "";
        Slot item = (Slot)pcI.next();
        try
        {
          itemName = item.getName();
          logger.debug("BoardTableGenerator slot item name: >" + itemName + "<.");
          
          // The comparison ignores case, so a board named "SB0" matches a slot named "sb0"; the
          // first such slot decides the result.
          if (bName.equalsIgnoreCase(item.getName()))
          {
            try
            {
              // Slot state 3 gives "connected" and 4 gives "disconnected"; a value outside 0 to 4
              // returns null, and an exception gives "unknown".
              intState = item.getSlotState();
              switch(intState)
              {
                case 0: // 0 --> unknown
                {
                  state = "unknown";
                  break;
                }
                case 1: // 1 --> other
                {
                  state = "other";
                  break;
                }
                case 2: // 2 --> empty
                {
                  state = "empty";
                  break;
                }
                case 3: // 3 --> connected
                {
                  state = "connected";
                  break;
                }
                case 4: // 4 --> disconnected
                {
                  state = "disconnected";
                  break;
                }
              }
            }
            catch (Exception e)
            {
              state = "unknown";
            }
            return state; // Found, stop processing.
          }
        }
        catch (Exception e)
        {
          continue; // Slot name not readable, go to next slot
        } 
      }
    }
    
    // Reached only when no slot name matched, so state is still null here.
    return state; // Not found, return null
  }
  

}

package lanvarex.lib.log;

/**
 * Severity items
 */
public enum Severity 
{
    /**
     * Ids must stay 0..5 with no gaps, since LogFilter sizes its array by values().length and
     * indexes it by id.
     */
    NONE(0,"N/A"),
    TRACE(1,"Trace"),
    INFO(2,"Info"),
    WARNING(3,"Warning"),
    ERROR(4,"Error"),
    FATAL(5,"Fatal error");
    
    Severity(int id,String name)
    {
        _id = (short)id;
        _name = name;
    }
    
    /**
     * Gets severity ID
     * 
     * @return                  Severity numeric ID (values are from 0 to 5)
     */
    short getId()
    {
        return _id;
    }
    
    /**
     * Gets severity name
     * 
     * @return                  Severity name string
     */
    public String getName()
    {
        return _name;
    }
    
    static Severity fromId(short id)
    {
        // Returns null for an id that matches no severity.
        Severity ret = null; 
       
        for(Severity sev : Severity.values())
        {
            if(sev.getId() == id)
            {
                ret = sev;
                break;
            }
        }
        
        return ret;
    }
    
    private final short _id;
    private final String _name;
}

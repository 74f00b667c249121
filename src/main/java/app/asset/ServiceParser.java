package app.asset;

/**
 * Maps one service element to a ServiceName built from its name attribute, label and description.
 */
class ServiceParser implements Mapper
{
    final ServiceListParser parser;
    
    ServiceParser(ServiceListParser parser)
    {
        this.parser = parser;
    }
    
    public ServiceName parse(Response response)
    {
        // The last argument is always TRUE for parsed services.
        return new ServiceName(response.value("@name"),response.value("label"),response.value("description"),Boolean.TRUE);
    }
    
    @Override
    public Object apply(Object o)
    {
        return parse((Response)o);
    }
}

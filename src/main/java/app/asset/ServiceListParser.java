/*
 * Parses a service list reply into one ServiceName per "service" element.
 */
package app.asset;

import java.util.List;

class ServiceListParser extends ResponseParser
{
    @Override
    public List parse(Response response,List list)
    {
        return response.mapElements("service",new ServiceParser(this));
    }
}

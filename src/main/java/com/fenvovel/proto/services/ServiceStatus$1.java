package com.fenvovel.proto.services;

class ServiceStatus$1
{
}

package com.fenvovel.proto.services;

class NetworkContext$1
{
}

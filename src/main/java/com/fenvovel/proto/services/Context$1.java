package com.fenvovel.proto.services;

class Context$1
{
}
